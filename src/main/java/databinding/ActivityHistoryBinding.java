/*
 * Looks up the history screen's transaction list and toolbar once in an inflated root, which must
 * be a CoordinatorLayout or the cast fails.
 */
package databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalnorel.piggsy.R;

/**
 * Views of the history screen; root is the inflated CoordinatorLayout.
 */
public final class ActivityHistoryBinding {
    public final CoordinatorLayout root;
    public final RecyclerView transactionList;
    public final MaterialToolbar toolbar;

    public ActivityHistoryBinding(View root) {
        this.root = (CoordinatorLayout) root;
        // A missing id leaves its field null rather than failing here.
        transactionList = root.findViewById(R.id.transaction_list);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
