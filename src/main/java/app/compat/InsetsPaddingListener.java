/*
 * Implements two unrelated callbacks, each reading the kind code in its own way. As an insets
 * listener, every kind pads the view left, right and bottom by the system-bar insets and sets the
 * top padding to zero. As a motion notifier, kinds 9 to 12 forward start, end, cancel and pause to
 * the callback, and every other kind forwards resume.
 */
package app.compat;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import endicon.EndIconListener;

import motion.ListenerNotifier;
import motion.Motion;
import motion.MotionListener;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsCompat;

public final class InsetsPaddingListener implements InsetsListener, EndIconListener, ListenerNotifier {
    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, WindowInsetsCompat insets) {
        final Insets initialPadding;

        // All five branches do the same work, so the kind does not change the padding.
        switch (kind) {
            case 0:
                initialPadding = insets.impl.getInsets(WindowInsets.Type.systemBars());
                // The top padding is set to 0, not the status-bar inset. Any top padding the view
                // had before is therefore replaced on each insets pass.
                v.setPadding(initialPadding.left, 0, initialPadding.right, initialPadding.bottom);
                break;

            case 1:
                initialPadding = insets.impl.getInsets(WindowInsets.Type.systemBars());
                v.setPadding(initialPadding.left, 0, initialPadding.right, initialPadding.bottom);
                break;

            case 2:
                initialPadding = insets.impl.getInsets(WindowInsets.Type.systemBars());
                v.setPadding(initialPadding.left, 0, initialPadding.right, initialPadding.bottom);
                break;

            case 3:
                initialPadding = insets.impl.getInsets(WindowInsets.Type.systemBars());
                v.setPadding(initialPadding.left, 0, initialPadding.right, initialPadding.bottom);
                break;

            default:
                initialPadding = insets.impl.getInsets(WindowInsets.Type.systemBars());
                v.setPadding(initialPadding.left, 0, initialPadding.right, initialPadding.bottom);
                break;
        }
        // Returned unconsumed, so child views still receive the same insets.
        return insets;
    }

    @Override
    public void dispatch(MotionListener callback, Motion source) {
        // Only the source-carrying events, start, end and cancel, pass the Motion on; pause and
        // resume take no argument.
        switch (this.kind) {
            case 9:
                callback.onStart(source);
                break;
            case 10:
                callback.onEnd(source);
                break;
            case 11:
                callback.onCancel(source);
                break;
            case 12:
                callback.onPause();
                break;

            // Catches every kind outside 9 to 12, including the kinds 0 to 4 used for insets.
            default:
                callback.onResume();
                break;
        }
    }
}
