/*
 * Receives results from the activities that MainActivity launches. Kind 0 just reloads on
 * RESULT_OK. Every other kind checks for a delete action carrying an entry id. It then removes the
 * matching entry from the in-memory list at once and offers an undo in a snackbar. An OK result
 * without a delete action falls back to a full reload. Results that are not OK are ignored in both
 * cases.
 */
package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.MainActivity;

import model.Expense;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.snackbar.Snackbar;

public final class MainResultCallback implements ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainResultCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        ActivityResult res = (ActivityResult) result;
        switch (kind) {
            case 0:
                if (res.resultCode == Activity.RESULT_OK) {
                    activity.reload();
                }
                break;

            default:
                if (res.resultCode == Activity.RESULT_OK) {
                    Intent data = res.data;
                    // Putting the literal first avoids a null dereference when the "action" extra
                    // is missing.
                    if (data != null && "delete".equals(data.getStringExtra("action"))) {
                        String entryId = data.getStringExtra("id");
                        // Takes the first entry whose id matches. A missing "id" extra gives a
                        // null id that equals nothing, so findFirst is empty and the result is
                        // ignored.
                        Expense entry = (Expense) activity.entries.stream()
                            .filter(new EntryIdPredicate(entryId))
                            .findFirst().orElse(null);
                        if (entry != null) {
                            // Marks the list as changed so the activity can tell it differs from
                            // what was loaded.
                            activity.hasChanges = true;
                            activity.entries.remove(entry);
                            // The entry is removed only from memory here. The undo listener
                            // re-adds it, and UndoAction deletes it from storage when the bar is
                            // dismissed any way other than through its action.
                            activity.adapter.notifyDataSetChanged();
                            ((LinearLayout) (activity.binding.emptyView)).setVisibility(
                                activity.entries.isEmpty() ? View.VISIBLE : View.GONE);
                            ((RecyclerView) activity.binding.entryList).setVisibility(
                                !activity.entries.isEmpty() ? View.VISIBLE : View.GONE);
                            // A duration of 0 is Snackbar.LENGTH_LONG.
                            Snackbar snackbar = Snackbar.make(((CoordinatorLayout) activity.binding.coordinator), activity.getString(R.string.transaction_deleted), 0);
                            snackbar.setAction(activity.getString(R.string.undo), new UndoClickListener(activity, entry, 1));
                            snackbar.addCallback(new UndoAction(activity, entry, 0));
                            snackbar.show();
                        }
                    } else {
                        // Any OK result without a delete action, for example after an edit,
                        // reloads everything.
                        activity.reload();
                    }
                }
                break;
        }
    }
}
