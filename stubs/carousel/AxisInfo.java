// Stand-in for the carousel's orientation helper: the axis and its layout manager.
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public class AxisInfo {
    public final int axis;
    public final CarouselLayoutManager layoutManager;

    public AxisInfo(int axis, CarouselLayoutManager layoutManager) {
        this.axis = axis;
        this.layoutManager = layoutManager;
    }
}
