// Stand-in for Material's clear-text end icon: shown only while the field has text.
package endicon;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextIcon {
    public final EditText editText;
    private final TextInputLayout layout;

    public ClearTextIcon(TextInputLayout layout) {
        this.layout = layout;
        editText = layout.getEditText();
    }

    public void refreshState() {
        layout.setEndIconVisible(editText.getText().length() > 0);
    }
}
