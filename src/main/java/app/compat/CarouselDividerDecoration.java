/*
 * A RecyclerView decoration that works in one of two modes, chosen by which constructor built it
 * and recorded in kind. In mode 1, onDraw draws one line per stored marker, along an edge that
 * depends on the carousel layout manager's orientation and padding. In mode 0, onDrawOver asks the
 * activity's swipe painter to paint behind a single item view while it is dragged sideways. The
 * two Object fields hold different types in each mode, so every use casts them according to kind.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselOrientationHelper;
import carousel.Marker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.HistoryActivity;

import graphics.ColorMixer;

import recycler.Decoration;

import swipe.SwipePainter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDividerDecoration extends Decoration {

    /**
     * 1 for divider drawing, 0 for the swipe overlay; each draw callback switches on it and does
     * nothing for the other mode.
     */
    public final int kind;
    // Kind 1: the divider paint. Kind 0: the item view being swiped.
    public final Object dividerPaint;
    // Kind 1: the divider markers. Kind 0: the activity owning the swipe painter.
    public final Object dividers;

    /**
     * Mode 1 starts with an empty marker list wrapped in a read-only view. The stroke width set
     * here is overwritten from a dimension resource on every onDraw pass.
     */
    public CarouselDividerDecoration() {
        this.kind = 1;
        this.dividerPaint = new Paint();
        List<Marker> dividerCache = new ArrayList<>();
        this.dividers = Collections.unmodifiableList(dividerCache);

        ((Paint) dividerPaint).setStrokeWidth(5);
        ((Paint) dividerPaint).setColor(Color.MAGENTA);
    }

    /**
     * Mode 0 stores the activity in dividers and the view in dividerPaint, so the field names do
     * not describe their contents here.
     */
    public CarouselDividerDecoration(HistoryActivity activity, View itemView) {
        this.kind = 0;
        this.dividers = activity;
        this.dividerPaint = itemView;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        switch (kind) {
            case 0:
                SwipePainter painter = ((HistoryActivity) dividers).swipePainter;
                View itemView = (View) dividerPaint;
                float translationX = itemView.getTranslationX();
                // The sign picks the side, for example -40 calls drawSwipeLeft with -40. A
                // translation of exactly 0, an item at rest, draws nothing.
                if (translationX > 0) {
                    painter.drawSwipeRight(canvas, itemView, translationX);
                } else if (translationX < 0) {
                    painter.drawSwipeLeft(canvas, itemView, translationX);
                }
                break;

            default:
                break;
        }
    }

    /**
     * The unchecked cast of dividers to a marker list is safe only in mode 1, which is the only
     * case that reads it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onDraw(Canvas canvas, RecyclerView parent) {
        switch (kind) {
            case 1:
                Paint paint = (Paint) dividerPaint;
                // Reads the width from resources on each draw so it follows the current density
                // and configuration.
                paint.setStrokeWidth(parent.getResources().getDimension(R.dimen.divider_line_width));
                for (Marker divider : (List<Marker>) dividers) {
                    paint.setColor(
                        ColorMixer.mix(Color.MAGENTA, Color.BLUE, 0f)
                    );
                    // A true result from isHorizontal() draws a vertical line at x 0, and false draws a
                    // horizontal line at y 0.
                    if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
                        CarouselOrientationHelper startAxis = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        // Orientation 0 spans the full height, while any other orientation insets
                        // by padding. For example, paddingTop 16, height 800 and paddingBottom 24
                        // give a line from y 16 to y 776 at x 0.
                        int top = startAxis.orientation == 0 ? 0 : startAxis.layoutManager.getPaddingTop();
                        // Reads the same helper as startAxis; start and end are taken from one
                        // object.
                        CarouselOrientationHelper endAxis = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        int bottom = endAxis.orientation == 0
                            ? endAxis.layoutManager.height
                            : endAxis.layoutManager.height - endAxis.layoutManager.getPaddingBottom();
                        canvas.drawLine(0, top, 0, bottom, paint);
                    } else {
                        CarouselOrientationHelper startAxis = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        // Mirrors the vertical case across the width: orientation 0 insets by left
                        // and right padding, any other value spans 0 to the full width, always at
                        // y 0.
                        int left = startAxis.orientation == 0 ? startAxis.layoutManager.getPaddingLeft() : 0;
                        CarouselOrientationHelper endAxis = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
                        int right = endAxis.orientation == 0
                            ? endAxis.layoutManager.width - endAxis.layoutManager.getPaddingRight()
                            : endAxis.layoutManager.width;
                        canvas.drawLine(left, 0, right, 0, paint);
                    }
                }
                break;

            default:
                break;
        }
    }
}
