// Stand-in for Material's BaseTransientBottomBar: closes once and tells its callbacks why.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.compat.UndoAction;

import java.util.ArrayList;

public abstract class BaseTransientBottomBar {
    final ArrayList<UndoAction> callbacks = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable timeout = () -> dispatchDismiss(2);
    View view;
    private boolean dismissed;

    /**
     * Removes the view at once, without Material's exit animation.
     */
    public final void dispatchDismiss(int event) {
        if (dismissed) return;
        dismissed = true;
        ((ViewGroup) view.getParent()).removeView(view);
        handler.removeCallbacks(timeout);
        for (UndoAction c : callbacks) c.onDismissed(this, event);
    }
}
