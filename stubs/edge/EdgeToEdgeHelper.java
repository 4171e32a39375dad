// Stand-in for androidx.activity.EdgeToEdge: lets the window draw behind the system bars.
package edge;

import android.app.Activity;

public final class EdgeToEdgeHelper {
    public static void enable(Activity a) {
        // Only stops fitting system windows, while androidx's EdgeToEdge.enable also makes the
        // bars transparent.
        a.getWindow().setDecorFitsSystemWindows(false);
    }
}
