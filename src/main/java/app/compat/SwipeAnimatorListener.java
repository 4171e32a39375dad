/*
 * Finishes a swipe-back animation on the history list. When the animation ends, the item's
 * translation is reset to zero. If the list binding still exists, the swipe decoration is removed
 * and decorations are redrawn. The activity's swipe flag is cleared even when the binding is gone,
 * so a new swipe can start.
 */
package app.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalnorel.piggsy.ui.activities.HistoryActivity;

public final class SwipeAnimatorListener extends AnimatorListenerAdapter {
    public final HistoryActivity activity;
    public final View itemView;
    public final CarouselDividerDecoration holder;

    public SwipeAnimatorListener(HistoryActivity activity, View itemView, CarouselDividerDecoration holder) {
        this.activity = activity;
        this.itemView = itemView;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Resetting to 0 also stops the decoration's onDrawOver from painting, since it draws only
        // for non-zero translation.
        itemView.setTranslationX(0);
        if (activity.binding != null) {
            activity.binding.transactionList.removeItemDecoration(holder);
            activity.binding.transactionList.invalidateItemDecorations();
        }
        activity.swipeInProgress = false;
    }
}
