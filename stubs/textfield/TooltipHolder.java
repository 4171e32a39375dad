// Stand-in for Material's end-icon tooltip helper: a button and its long-click, wired on creation.
package textfield;

import android.view.View;

import app.compat.DispatchAdapter;

public class TooltipHolder {
    public final View button;
    public final View.OnLongClickListener longClickListener;

    public TooltipHolder(View button, View.OnLongClickListener l) {
        this.button = button;
        this.longClickListener = l;
        new DispatchAdapter(this).attachLongClickTooltip();
    }
}
