// Stand-in for AndroidX PreferenceManager: gives the app's default SharedPreferences.
package androidx.preference;

import android.content.Context;

public class PreferenceManager {
    public final Object sharedPreferences;

    public PreferenceManager(Context c) {
        // Held in a public field; AndroidX exposes it through getSharedPreferences.
        sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(c);
    }
}
