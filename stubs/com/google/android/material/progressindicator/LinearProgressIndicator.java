// Stand-in for Material LinearProgressIndicator: a horizontal ProgressBar (0..100) with a tint.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LinearProgressIndicator extends ProgressBar {
    public LinearProgressIndicator(Context c, AttributeSet a) {
        super(c, a, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /**
     * Only the first colour is used, while Material cycles several in indeterminate mode.
     */
    public void setIndicatorColor(int... colors) {
        setProgressTintList(ColorStateList.valueOf(colors[0]));
    }
}
