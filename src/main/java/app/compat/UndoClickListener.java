package app.compat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorel.piggsy.ui.activities.MainActivity;

import model.Expense;

/**
 * Restores a removed entry. Kinds 0 and 1 only re-add it in memory. Other kinds first reset archived
 * to 0 and write the entry through the repository.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final Expense entry;

    public UndoClickListener(MainActivity activity, Expense entry, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        Expense entry = this.entry;
        switch (kind) {
            case 0:
                activity.entries.add(entry);
                activity.applyFilter(activity.currentFilter);
                ((LinearLayout) activity.binding.emptyView).setVisibility(View.GONE);
                ((RecyclerView) activity.binding.entryList).setVisibility(View.VISIBLE);
                break;

            case 1:
                activity.entries.add(entry);
                activity.applyFilter(activity.currentFilter);
                ((LinearLayout) activity.binding.emptyView).setVisibility(View.GONE);
                ((RecyclerView) activity.binding.entryList).setVisibility(View.VISIBLE);
                break;

            default:
                // Archived is reset before the update so the stored entry matches the restored one.
                entry.archived = 0;
                activity.repository.update(entry);
                activity.entries.add(entry);
                activity.applyFilter(activity.currentFilter);
                ((LinearLayout) activity.binding.emptyView).setVisibility(View.GONE);
                ((RecyclerView) activity.binding.entryList).setVisibility(View.VISIBLE);
                break;
        }
    }
}
