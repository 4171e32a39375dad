// Stand-in for RecyclerView.Adapter: makes and binds rows; a data change rebuilds the list at once.
package list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter {
    public RecyclerView recyclerView;

    public abstract int getItemCount();

    public abstract ItemHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(ItemHolder holder, int position);

    public final void notifyDataSetChanged() {
        // Rebuilds at once, where RecyclerView only marks itself for a new layout pass.
        if (recyclerView != null) recyclerView.rebuild();
    }
}
