// Stand-in for androidx.appcompat.app.AppCompatDelegate: the default night mode, in each activity's own configuration.
package androidx.appcompat.app;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AppCompatDelegate {
    /**
     * Starts at -1, where AppCompat starts at MODE_NIGHT_UNSPECIFIED (-100).
     */
    static int mode = -1;
    private static final ArrayList<WeakReference<AppCompatActivity>> activities = new ArrayList<>();

    /** Live activities whose mode differs are recreated: a started one now, the others at their next start. */
    public static void setDefaultNightMode(int m) {
        mode = m;
        for (WeakReference<AppCompatActivity> r : activities) {
            AppCompatActivity a = r.get();
            if (a != null && a.started && differs(a)) a.recreate();
        }
    }

    public static int getDefaultNightMode() {
        return mode;
    }

    /** Activities of an earlier Application (Robolectric makes one per test) are dropped. */
    static void attach(AppCompatActivity a) {
        activities.removeIf(r -> r.get() == null || r.get().getApplication() != a.getApplication());
        activities.add(new WeakReference<>(a));
    }

    static int night() {
        // Every mode but 1 and 2 follows the system here; AppCompat handles auto-battery (3)
        // separately.
        return mode == 1 ? Configuration.UI_MODE_NIGHT_NO : mode == 2 ? Configuration.UI_MODE_NIGHT_YES
                : Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    static boolean differs(AppCompatActivity a) {
        return (a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != night();
    }
}
