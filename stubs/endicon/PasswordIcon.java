// Stand-in for Material's password-toggle end icon: activated while the text is shown.
package endicon;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordIcon {
    public final EditText textView;
    private final View icon;

    public PasswordIcon(TextInputLayout layout) {
        textView = layout.getEditText();
        icon = layout.endIconView;
    }

    public void refreshState() {
        icon.setActivated(!(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
