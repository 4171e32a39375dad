/*
 * Routes a tap on a goal card or one of its buttons to the adapter's action handler, along with
 * the row position fixed when the listener was built. HistoryAdapter creates one of these per view
 * on every goal bind. The type code it passes picks either the item callback or one HistoryAction.
 */
package app.history.ui;

import app.compat.ThemedActivity;

import android.view.View;

import model.HistoryAction;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final HistoryAdapter adapter;
    public final int position;

    public ActionClickListener(HistoryAdapter adapter, int position, int action) {
        this.actionType = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the item, every other type dispatches an action to the handler
        switch (this.actionType) {
            case 0:
                ((ItemActionHandler) (ThemedActivity) this.adapter.payload).onItemClick(this.position);
                return;
            case 1:
                HistoryAdapter adapter = this.adapter;
                ((ItemActionHandler) (ThemedActivity) adapter.payload).onAction(HistoryAction.DELETE, this.position);
                return;
            case 2:
                HistoryAdapter adapter2 = this.adapter;
                ((ItemActionHandler) (ThemedActivity) adapter2.payload).onAction(HistoryAction.TRANSACTION, this.position);
                return;
            case 3:
                HistoryAdapter adapter3 = this.adapter;
                ((ItemActionHandler) (ThemedActivity) adapter3.payload).onAction(HistoryAction.ARCHIVE, this.position);
                return;
            case 4:
                HistoryAdapter adapter4 = this.adapter;
                ((ItemActionHandler) (ThemedActivity) adapter4.payload).onAction(HistoryAction.UNARCHIVE, this.position);
                return;
            // Type 5, which the adapter gives the history button, lands here, as does any other
            // unlisted code.
            default:
                HistoryAdapter adapter5 = this.adapter;
                ((ItemActionHandler) (ThemedActivity) adapter5.payload).onAction(HistoryAction.HISTORY, this.position);
                return;
        }
    }
}
