// Stand-in for Material MaterialButton: a Button; checkable ones are single-choice among their siblings.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class MaterialButton extends Button {
    public boolean checked;
    private final boolean checkable;

    public MaterialButton(Context c, AttributeSet a) {
        super(c, a);
        String ns = "http://schemas.android.com/apk/res/android";
        checkable = a.getAttributeBooleanValue(ns, "checkable", false);
        if (checkable) setChecked(a.getAttributeBooleanValue(ns, "checked", false));
    }

    public void setChecked(boolean b) {
        checked = b;
        setBackgroundTintList(ColorStateList.valueOf(b ? 0xFF2E7D32 : 0xFFBDBDBD));
        setTextColor(b ? 0xFFFFFFFF : 0xFF000000);
    }

    @Override
    public boolean performClick() {
        // Clicking checks this button and unchecks its checkable siblings; in Material a checkable
        // button toggles, and only a single-selection toggle group unchecks its siblings.
        if (checkable) {
            ViewGroup p = (ViewGroup) getParent();
            for (int i = 0; i < p.getChildCount(); i++) {
                View v = p.getChildAt(i);
                if (v instanceof MaterialButton && ((MaterialButton) v).checkable) ((MaterialButton) v).setChecked(v == this);
            }
        }
        return super.performClick();
    }
}
