// Stand-in for Material's dropdown end icon: opens or closes the field's dropdown.
package endicon;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class ToggleIcon {
    private final AutoCompleteTextView field;

    public ToggleIcon(TextInputLayout layout) {
        field = (AutoCompleteTextView) layout.getEditText();
    }

    public void toggle() {
        if (field.isPopupShowing()) field.dismissDropDown();
        else field.showDropDown();
    }
}
