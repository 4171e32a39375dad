// Stand-in for AndroidX CoordinatorLayout: a plain FrameLayout root.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Child behaviors and anchoring are not supported, unlike AndroidX.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context c) {
        super(c);
    }

    public CoordinatorLayout(Context c, AttributeSet a) {
        super(c, a);
    }
}
