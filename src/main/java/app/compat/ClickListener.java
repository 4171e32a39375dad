/*
 * Click handler whose behaviour is picked by kind: it either restores a removed expense into the
 * archive list, or runs a wrapped listener from a Snackbar action and then dismisses that bar.
 */
package app.compat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.jalnorel.piggsy.ui.activities.ArchiveActivity;
import model.Expense;

/**
 * Kind 0 restores an expense into ArchiveActivity. Any other kind treats owner as a Snackbar and
 * data as the listener it wraps.
 */
public final class ClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;
  public final Object data;

  public ClickListener(int i, Object obj, Object obj2) {
    this.kind = i;
    this.owner = obj;
    this.data = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        ArchiveActivity archiveActivity = (ArchiveActivity) this.owner;
        // The expense is appended to the end of the list, so the list is never empty afterwards
        // and the empty view can be hidden without a check (8 is View.GONE, 0 is View.VISIBLE).
        archiveActivity.items.add((Expense) this.data);
        archiveActivity.adapter.notifyDataSetChanged();
        ((LinearLayout) archiveActivity.binding.emptyView).setVisibility(8);
        ((RecyclerView) archiveActivity.binding.recyclerView).setVisibility(0);
        break;
      default:
        BaseTransientBottomBar messageBar = (Snackbar) this.owner;
        messageBar.getClass();
        ((View.OnClickListener) this.data).onClick(view);
        // The wrapped listener runs first, and the bar is then dismissed with event 1,
        // DISMISS_EVENT_ACTION.
        messageBar.dispatchDismiss(1);
        break;
    }
  }
}
