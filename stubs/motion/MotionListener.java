// Stand-in for androidx.core.animation.Animator.AnimatorListener: animation life-cycle callbacks.
package motion;

public interface MotionListener {
    void onStart(Motion m);

    void onEnd(Motion m);

    void onCancel(Motion m);

    void onPause();

    void onResume();
}
