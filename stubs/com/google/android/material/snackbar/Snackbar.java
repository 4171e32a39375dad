// Stand-in for Material's Snackbar: a dark bar with a message and an action at the parent's bottom.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compat.ClickListener;
import app.compat.UndoAction;

public class Snackbar extends BaseTransientBottomBar {
    private static Snackbar shown;
    private ViewGroup parent;
    private Button action;
    private int duration;

    /**
     * The given view itself becomes the parent and is cast to ViewGroup, while Material walks up
     * to a CoordinatorLayout or the content frame.
     */
    public static Snackbar make(View parent, CharSequence text, int duration) {
        Snackbar b = new Snackbar();
        Context c = parent.getContext();
        LinearLayout l = new LinearLayout(c);
        l.setGravity(Gravity.CENTER_VERTICAL);
        l.setBackgroundColor(0xFF323232);
        l.setPadding(32, 16, 16, 16);
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextColor(0xFFFFFFFF);
        l.addView(t, new LinearLayout.LayoutParams(0, -2, 1));
        b.action = new Button(c);
        b.action.setVisibility(View.GONE);
        l.addView(b.action);
        b.view = l;
        b.parent = (ViewGroup) parent;
        b.duration = duration;
        return b;
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener l) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new ClickListener(1, this, l));
        return this;
    }

    public Snackbar addCallback(UndoAction cb) {
        callbacks.add(cb);
        return this;
    }

    public void show() {
        if (shown != null) shown.dispatchDismiss(4);
        shown = this;
        parent.addView(view, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        if (duration != -2) handler.postDelayed(timeout, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
    }
}
