// Stand-in for a Material insets listener: pads its view by the primary insets.
package insets;

import android.graphics.Insets;
import android.view.View;

public final class InsetsSubscriber {
    private final View view;
    public Insets primary, secondary;

    public InsetsSubscriber(View view) {
        this.view = view;
    }

    public void apply() {
        view.setPadding(primary.left, primary.top, primary.right, primary.bottom);
    }
}
