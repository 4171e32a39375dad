// Stand-in for RecyclerView.ItemDecoration: paints under and over the list.
package recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Decoration {
    public void onDraw(Canvas c, RecyclerView parent) {}

    public void onDrawOver(Canvas c, RecyclerView parent) {}
}
