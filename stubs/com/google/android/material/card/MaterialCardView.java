// Stand-in for Material MaterialCardView: a FrameLayout on a rounded background with fill and stroke.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {
    private final GradientDrawable bg = new GradientDrawable();
    private int strokeWidth;
    private ColorStateList strokeColor;

    public MaterialCardView(Context c, AttributeSet a) {
        super(c, a);
        TypedArray t = c.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        bg.setColor(t.getColor(0, 0));
        t.recycle();
        // The corner radius is fixed at 12dp and the fill comes from colorBackground; Material
        // reads both from the card style.
        bg.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    public void setCardBackgroundColor(int color) {
        bg.setColor(color);
    }

    public ColorStateList getCardBackgroundColor() {
        return bg.getColor();
    }

    public void setStrokeWidth(int w) {
        strokeWidth = w;
        bg.setStroke(w, strokeColor);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(ColorStateList s) {
        strokeColor = s;
        bg.setStroke(strokeWidth, s);
    }

    public ColorStateList getStrokeColorStateList() {
        return strokeColor;
    }
}
