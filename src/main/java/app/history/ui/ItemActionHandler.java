/*
 * Receives goal row taps and HistoryAction button clicks, with the row position.
 */
package app.history.ui;

import model.HistoryAction;

public interface ItemActionHandler {
    void onAction(HistoryAction action, int position);

    void onItemClick(int position);
}
