// Stand-in for the carousel's orientation helper: the orientation and its layout manager.
package com.google.android.material.carousel;

public class CarouselOrientationHelper {
    public final int orientation;
    public final CarouselLayoutManager layoutManager;

    public CarouselOrientationHelper(int orientation, CarouselLayoutManager layoutManager) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }
}
