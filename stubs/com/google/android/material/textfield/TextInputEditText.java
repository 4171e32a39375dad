// Stand-in for Material TextInputEditText: the framework EditText.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TextInputEditText extends EditText {
    public TextInputEditText(Context c, AttributeSet a) {
        super(c, a);
    }
}
