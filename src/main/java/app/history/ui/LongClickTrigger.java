/*
 * Turns a tap into a long click, so the note button's tooltip shows.
 */
package app.history.ui;

import android.view.View;

public final class LongClickTrigger implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        view.performLongClick();
    }
}
