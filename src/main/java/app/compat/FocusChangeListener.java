/*
 * Serves the create screen in two roles: as the result callback of its exact-alarm settings
 * launcher, and as the insets listener for its root view.
 */
package app.compat;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import com.jalnorel.piggsy.ui.activities.CreateActivity;
import com.jalnorel.piggsy.ui.activities.EditActivity;

/**
 * Scrolls a field that gains focus to the top of the form: kind 0 create screen, 1 edit screen.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ThemedActivity activity;

    public FocusChangeListener(int kind, ThemedActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ScrollView scroll = kind == 0 ? ((CreateActivity) activity).binding.scrollView
                    : ((EditActivity) activity).binding.scrollView;
            Rect r = new Rect();
            // The rect starts in the field's own coordinates and is mapped into the ScrollView's
            // coordinates through every parent in between, so r.top becomes the field's offset in
            // the scrolled content.
            v.getDrawingRect(r);
            scroll.offsetDescendantRectToMyCoords(v, r);
            scroll.smoothScrollTo(0, r.top);
        }
    }
}
