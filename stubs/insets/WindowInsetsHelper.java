// Stand-in for androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener: wraps the framework listener.
package insets;

import android.view.View;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsCompat;

public final class WindowInsetsHelper {
    public static void setOnApplyWindowInsetsListener(View v, InsetsListener l) {
        v.setOnApplyWindowInsetsListener((view, w) -> l.onApplyWindowInsets(view, new WindowInsetsCompat(w)).toWindowInsets());
        // Also asks for a new insets pass at once, which ViewCompat's setter does not.
        v.requestApplyInsets();
    }
}
