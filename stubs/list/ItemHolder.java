// Stand-in for RecyclerView.ViewHolder: holds one row view.
package list;

import android.view.View;

public class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
