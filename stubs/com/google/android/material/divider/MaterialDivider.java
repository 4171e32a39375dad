// Stand-in for Material MaterialDivider: a 1dp high grey line.
package com.google.android.material.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaterialDivider extends View {
    public MaterialDivider(Context c, AttributeSet a) {
        super(c, a);
        // The colour is fixed here, while Material's divider takes it from its attributes and
        // theme.
        setBackgroundColor(0xFFBDBDBD);
    }

    @Override
    protected void onMeasure(int w, int h) {
        setMeasuredDimension(getDefaultSize(0, w), Math.max(1, (int) getResources().getDisplayMetrics().density));
    }
}
