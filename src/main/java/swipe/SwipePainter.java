/*
 * Holds two preset paints and fills only the area a swiped row has moved off; the row itself is
 * never drawn here.
 */
package swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Paints the strip a swiped history row uncovers: green to the right, blue to the left.
 */
public final class SwipePainter {
    /**
     * Made once in the constructor, so no objects are allocated while a swipe is drawing.
     */
    private final Paint right = new Paint();
    private final Paint left = new Paint();

    public SwipePainter(Context context) {
        right.setColor(0xFF2E7D32);
        left.setColor(0xFF1565C0);
    }

    public void drawSwipeRight(Canvas c, View item, float dx) {
        // dx is positive here: a row at left 0 swiped by 120 gets a strip from 0 to 120.
        c.drawRect(item.getLeft(), item.getTop(), item.getLeft() + dx, item.getBottom(), right);
    }

    public void drawSwipeLeft(Canvas c, View item, float dx) {
        // dx is negative here: with right at 1080 and dx at -120, the strip runs from 960 to 1080.
        c.drawRect(item.getRight() + dx, item.getTop(), item.getRight(), item.getBottom(), left);
    }
}
