// Stand-in for Material MaterialTextView: the framework TextView.
package com.google.android.material.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MaterialTextView extends TextView {
    public MaterialTextView(Context c, AttributeSet a) {
        super(c, a);
    }
}
