// Stand-in for Material AppBarLayout: a vertical LinearLayout holding the toolbar.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context c, AttributeSet a) {
        super(c, a);
        setOrientation(VERTICAL);
    }
}
