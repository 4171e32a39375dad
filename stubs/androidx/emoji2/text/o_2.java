// Stand-in for AndroidX TooltipCompat: tooltip text and long-click on a view.
package androidx.emoji2.text;

import android.view.View;

public class o_2 {
    public static void Y(View v, CharSequence text) {
        v.setTooltipText(text);
    }

    public static void h0(View v, View.OnLongClickListener l, CharSequence text) {
        v.setOnLongClickListener(l);
        v.setTooltipText(text);
    }
}
