/*
 * Confirms deletion of an expense on either the archive screen or the main screen, refreshes that
 * screen's list and empty view, and offers undo through a Snackbar. Only type decides the screen:
 * 0 means ArchiveActivity, any other value MainActivity, and host must be an instance of that
 * class or the cast fails.
 */
package app.compat;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.ArchiveActivity;
import com.jalnorel.piggsy.ui.activities.MainActivity;
import model.Expense;
import reminders.ReminderHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final ThemedActivity host;
  public final Expense item;

  public DialogClickListener(ThemedActivity themedActivity, Expense expense, int i) {
    this.type = i;
    this.host = themedActivity;
    this.item = expense;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Starts as View.GONE (8) for the list and becomes View.VISIBLE (0) only when items remain,
    // always the opposite of the empty view.
    int i2 = 8;
    Expense expense = this.item;
    ThemedActivity themedActivity = this.host;
    switch (this.type) {
      case 0:
        ArchiveActivity archiveActivity = (ArchiveActivity) themedActivity;
        archiveActivity.items.remove(expense);
        archiveActivity.adapter.notifyDataSetChanged();
        ((LinearLayout) archiveActivity.binding.emptyView).setVisibility(
            archiveActivity.items.isEmpty() ? 0 : 8);
        RecyclerView recyclerView = (RecyclerView) archiveActivity.binding.recyclerView;
        if (!archiveActivity.items.isEmpty()) {
          i2 = 0;
        }
        recyclerView.setVisibility(i2);
        // Duration 0 is Snackbar.LENGTH_LONG; the undo action re-adds the same expense object
        // through ClickListener kind 0.
        Snackbar messageBar =
            Snackbar.make(
                (CoordinatorLayout) archiveActivity.binding.root,
                archiveActivity.getString(R.string.transaction_deleted),
                0);
        messageBar.setAction(
            archiveActivity.getString(R.string.undo),
            new ClickListener(0, archiveActivity, expense));
        // UndoAction is attached as the bar's callback, with kind 2 here and kind 1 on the main
        // screen.
        messageBar.addCallback(new UndoAction(archiveActivity, expense, 2));
        messageBar.show();
        break;
      default:
        MainActivity mainActivity = (MainActivity) themedActivity;
        mainActivity.getClass();
        // Only the main screen cancels the expense's reminder, and it does so before the entry
        // leaves the list.
        ReminderHelper.cancelReminder(mainActivity, expense);
        mainActivity.entries.remove(expense);
        mainActivity.adapter.notifyDataSetChanged();
        ((LinearLayout) mainActivity.binding.emptyView)
            .setVisibility(mainActivity.entries.isEmpty() ? 0 : 8);
        RecyclerView recyclerView2 = (RecyclerView) mainActivity.binding.entryList;
        if (!mainActivity.entries.isEmpty()) {
          i2 = 0;
        }
        recyclerView2.setVisibility(i2);
        Snackbar messageBar2 =
            Snackbar.make(
                (CoordinatorLayout) mainActivity.binding.coordinator,
                mainActivity.getString(R.string.transaction_deleted),
                0);
        messageBar2.setAction(
            mainActivity.getString(R.string.undo),
            new UndoClickListener(mainActivity, expense, 0));
        messageBar2.addCallback(new UndoAction(mainActivity, expense, 1));
        messageBar2.show();
        break;
    }
  }
}
