// Stand-in for androidx.core.animation.Animator: relays a ValueAnimator's events to its listeners.
package motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import app.compat.InsetsPaddingListener;

import java.util.ArrayList;

public final class Motion {
    public final ValueAnimator animator;
    private final ArrayList<MotionListener> listeners = new ArrayList<>();

    public Motion(ValueAnimator animator) {
        this.animator = animator;
        // Repeats are not relayed, and pause and resume reach the same listeners, whereas AndroidX
        // reports repeats and sends pause and resume only to separately added pause listeners.
        AnimatorListenerAdapter relay = new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator a) { fire(9); }
            @Override public void onAnimationEnd(Animator a) { fire(10); }
            @Override public void onAnimationCancel(Animator a) { fire(11); }
            @Override public void onAnimationPause(Animator a) { fire(12); }
            @Override public void onAnimationResume(Animator a) { fire(13); }
        };
        animator.addListener(relay);
        animator.addPauseListener(relay);
    }

    public void addListener(MotionListener l) {
        listeners.add(l);
    }

    private void fire(int kind) {
        for (MotionListener l : new ArrayList<>(listeners)) new InsetsPaddingListener(kind).dispatch(l, this);
    }
}
