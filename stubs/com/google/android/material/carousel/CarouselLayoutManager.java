// Stand-in for Material's CarouselLayoutManager: orientation, the list's size and padding.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager {
    public RecyclerView recyclerView;
    public int width, height;
    public final CarouselOrientationHelper orientationHelper;

    public CarouselLayoutManager(int orientation) {
        orientationHelper = new CarouselOrientationHelper(orientation, this);
    }

    public boolean isHorizontal() {
        return orientationHelper.orientation == 0;
    }

    /**
     * Throws if no RecyclerView is set, while RecyclerView's LayoutManager returns 0 padding then.
     */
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
