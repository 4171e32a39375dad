// Stand-in for Material's clear-text end icon: shown only while the field has text, following its changes.
package endicon;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextIcon implements TextWatcher {
    public final EditText editText;
    private final TextInputLayout layout;

    public ClearTextIcon(TextInputLayout layout) {
        this.layout = layout;
        editText = layout.getEditText();
    }

    public void refreshState() {
        // Text alone decides here, while Material's clear icon also needs the field focused.
        layout.setEndIconVisible(editText.getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshState();
    }
}
