// Stand-in for AndroidX TooltipCompat: tooltip text, with or without a long-click listener, on a view.
package androidx.appcompat.widget;

import android.view.View;

public class TooltipCompat {
    public static void setTooltipText(View v, CharSequence text) {
        v.setTooltipText(text);
    }

    /**
     * AndroidX TooltipCompat has only setTooltipText; this method exists only in this stub.
     */
    public static void setOnLongClickListener(View v, View.OnLongClickListener l, CharSequence text) {
        v.setOnLongClickListener(l);
        v.setTooltipText(text);
    }
}
