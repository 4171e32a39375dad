// Stand-in for Material MaterialToolbar: the framework Toolbar.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

public class MaterialToolbar extends Toolbar {
    public MaterialToolbar(Context c, AttributeSet a) {
        super(c, a);
    }
}
