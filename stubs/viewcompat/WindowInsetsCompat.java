// Stand-in for androidx.core.view.WindowInsetsCompat: wraps framework WindowInsets.
package viewcompat;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final InsetsHolder impl;

    /**
     * Public here, unlike AndroidX, which wraps through toWindowInsetsCompat.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        impl = new InsetsHolder(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }
}
