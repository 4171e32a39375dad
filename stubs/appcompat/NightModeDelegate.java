// Stand-in for androidx.appcompat.app.AppCompatDelegate: the default night mode, applied to live activities.
package appcompat;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class NightModeDelegate {
    static int mode = -1;
    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static void setDefaultNightMode(int m) {
        mode = m;
        for (WeakReference<Activity> r : activities) {
            Activity a = r.get();
            if (a != null && !a.isDestroyed()) apply(a);
        }
    }

    public static int getDefaultNightMode() {
        return mode;
    }

    static void attach(Activity a) {
        activities.removeIf(r -> r.get() == null);
        activities.add(new WeakReference<>(a));
        apply(a);
    }

    private static void apply(Activity a) {
        int mask = Configuration.UI_MODE_NIGHT_MASK;
        int night = mode == 1 ? Configuration.UI_MODE_NIGHT_NO : mode == 2 ? Configuration.UI_MODE_NIGHT_YES
                : Resources.getSystem().getConfiguration().uiMode & mask;
        Resources res = a.getResources();
        Configuration c = new Configuration(res.getConfiguration());
        if ((c.uiMode & mask) != night) {
            c.uiMode = c.uiMode & ~mask | night;
            res.updateConfiguration(c, res.getDisplayMetrics());
        }
    }
}
