// Stand-in for AndroidX RecyclerView: a scrolling vertical list of adapter rows with decorations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;

import list.ItemAdapter;
import list.ItemHolder;
import recycler.Decoration;

/**
 * Extends ScrollView and binds every row at once, while AndroidX recycles views and lays out only
 * the visible ones.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<ItemHolder> holders = new ArrayList<>();
    private final ArrayList<Decoration> decorations = new ArrayList<>();
    private ItemAdapter adapter;
    private Object layoutManager;

    public RecyclerView(Context c) {
        this(c, null);
    }

    public RecyclerView(Context c, AttributeSet a) {
        super(c, a);
        setWillNotDraw(false);
        rows = new LinearLayout(c);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(-1, -2));
    }

    public void setAdapter(ItemAdapter a) {
        adapter = a;
        a.recyclerView = this;
        rebuild();
    }

    public void rebuild() {
        rows.removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0, unlike AndroidX, which asks the adapter for each
            // position's type.
            ItemHolder h = adapter.createHolder(rows, 0);
            adapter.bindHolder(h, i);
            holders.add(h);
            rows.addView(h.itemView);
        }
    }

    public ItemHolder findViewHolderForAdapterPosition(int p) {
        // Returns a holder for any bound position, even off screen, where AndroidX gives null for
        // positions not laid out.
        return p >= 0 && p < holders.size() ? holders.get(p) : null;
    }

    public int getChildAdapterPosition(View row) {
        for (int i = 0; i < holders.size(); i++) if (holders.get(i).itemView == row) return i;
        return -1;
    }

    public View findChildViewUnder(float x, float y) {
        for (ItemHolder h : holders) {
            View v = h.itemView;
            float l = rows.getLeft() + v.getLeft() + v.getTranslationX();
            float t = rows.getTop() + v.getTop() + v.getTranslationY() - getScrollY();
            if (x >= l && x < l + v.getWidth() && y >= t && y < t + v.getHeight()) return v;
        }
        return null;
    }

    public void setLayoutManager(Object lm) {
        layoutManager = lm;
        if (lm instanceof CarouselLayoutManager) {
            ((CarouselLayoutManager) lm).recyclerView = this;
            size();
        }
    }

    public Object getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(Decoration d) {
        decorations.add(d);
        invalidate();
    }

    public void removeItemDecoration(Decoration d) {
        decorations.remove(d);
        invalidate();
    }

    public void invalidateItemDecorations() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        size();
    }

    private void size() {
        if (layoutManager instanceof CarouselLayoutManager) {
            ((CarouselLayoutManager) layoutManager).width = getWidth();
            ((CarouselLayoutManager) layoutManager).height = getHeight();
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (Decoration d : decorations) d.onDraw(c, this);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (Decoration d : decorations) d.onDrawOver(c, this);
    }
}
