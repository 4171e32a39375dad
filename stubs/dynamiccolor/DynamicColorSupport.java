// Stand-in for com.google.android.material.color.DynamicColors: availability and the overlay attribute.
package dynamiccolor;

import android.os.Build;

import app.styles.StyleAttrs;

public final class DynamicColorSupport {
    public static final int[] THEME_ATTRS = StyleAttrs.themeAttrIds;

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
