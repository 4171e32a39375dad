// Stand-in for a Material insets dispatcher: forwards changed insets of a root to its subscribers.
package insets;

import android.graphics.Insets;
import android.view.View;

import app.compat.DispatchAdapter;

import java.util.ArrayList;

public final class InsetsHost {
    public Insets lastPrimary, lastSecondary;
    public final ArrayList<InsetsSubscriber> listeners = new ArrayList<>();

    public InsetsHost(View root) {
        WindowInsetsHelper.setOnApplyWindowInsetsListener(root, new DispatchAdapter(this));
    }
}
