// Stand-in for androidx.core.animation's AnimatorCaller: calls one listener method.
package motion;

public interface ListenerNotifier {
    void dispatch(MotionListener callback, Motion source);
}
