/*
 * Looks up the archive screen's views once from an already inflated root, so callers use fields
 * instead of repeated findViewById calls.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalnorel.piggsy.R;

/**
 * Views of the archive screen; root is the inflated CoordinatorLayout.
 */
public final class ActivityArchiveBinding {
    public final CoordinatorLayout root;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public ActivityArchiveBinding(View root) {
        // The root must be a CoordinatorLayout or this cast throws, and a missing id leaves its
        // field null.
        this.root = (CoordinatorLayout) root;
        emptyView = root.findViewById(R.id.empty_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
