// Stand-in for Material's CarouselLayoutManager: orientation, the list's size and padding.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import carousel.AxisInfo;

public class CarouselLayoutManager {
    public RecyclerView recyclerView;
    public int width, height;
    public final AxisInfo q;

    public CarouselLayoutManager(int orientation) {
        q = new AxisInfo(orientation, this);
    }

    public boolean C0() {
        return q.axis == 0;
    }

    public int getPaddingTop() {
        return recyclerView.getPaddingTop();
    }

    public int getPaddingBottom() {
        return recyclerView.getPaddingBottom();
    }

    public int getPaddingLeft() {
        return recyclerView.getPaddingLeft();
    }

    public int getPaddingRight() {
        return recyclerView.getPaddingRight();
    }
}
