/*
 * Holds the views of one transaction row. HistoryAdapter.createHolder assigns the fields and
 * bindHolder writes into them.
 */
package app.history.ui;

import android.view.View;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import list.ItemHolder;

public final class EntryViewHolder extends ItemHolder {
    public MaterialTextView amountText;
    public MaterialTextView balanceText;
    public MaterialTextView dateText;
    public MaterialDivider divider;
    public MaterialTextView noteText;

    public EntryViewHolder(View view) {
        super(view);
    }
}
