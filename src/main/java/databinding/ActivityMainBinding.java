/*
 * Looks up the main screen's views once from its inflated root. The list and emptyView are
 * alternatives, and Start prints whichever of them is visible.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jalnorel.piggsy.R;

/**
 * Views of the main screen, looked up once in its inflated root, which is the coordinator itself.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout coordinator;
    public final LinearLayout emptyView;
    public final RecyclerView entryList;
    public final MaterialButton addButton;
    public final MaterialToolbar toolbar;

    public ActivityMainBinding(View root) {
        // The cast fails if the root is not a CoordinatorLayout, and ids that are not found leave
        // their fields null.
        coordinator = (CoordinatorLayout) root;
        emptyView = root.findViewById(R.id.empty_view);
        entryList = root.findViewById(R.id.entry_list);
        addButton = root.findViewById(R.id.add_button);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
