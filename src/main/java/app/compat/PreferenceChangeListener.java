/*
 * Handles preference changes on the settings screen, with kind picking which preference it serves.
 * Each kind casts the new value to its own expected type, writes it to shared preferences and
 * returns true to accept the change. The date format kind also shows a sample date as the summary.
 * The dynamic colors and screen privacy kinds recreate the host activity so the change takes
 * effect. The default kind also sets AppCompat's night mode from the chosen theme name.
 */
package app.compat;

import android.content.SharedPreferences;

import androidx.preference.ListPreference;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalnorel.piggsy.ui.activities.SettingsActivity;

import formats.CurrencyUnit;

import preferences.ChangeHandler;

import java.io.Serializable;

public final class PreferenceChangeListener implements ChangeHandler {
    public final SettingsActivity.SettingsFragment settings;
    public final int kind;

    public PreferenceChangeListener(SettingsActivity.SettingsFragment settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Serializable newValue) {
        switch (kind) {
            case 0:
                String value = (String) newValue;
                ((SharedPreferences) settings.preferences.sharedPreferences).edit().putString("date_format", value).apply();
                ListPreference preference = settings.dateFormatPreference;
                // Used as the summary when no format's key matches the value.
                String pref = "2012-12-31";
                // Scans every format and uses the first one whose key equals the value.
                for (CurrencyUnit format : CurrencyUnit.ALL) {
                    if (format.key.equals(value)) {
                        pref = format.sample;
                        break;
                    }
                }
                preference.setSummary(pref);
                settings.updateSummaries();
                return true;
            case 1:
                ((SharedPreferences) settings.preferences.sharedPreferences).edit().putBoolean("dynamic_colors", (Boolean) newValue).apply();
                // The value is stored before recreating, so the new activity reads the updated
                // setting while starting.
                settings.getHostActivity().recreate();
                settings.updateSummaries();
                return true;
            case 2:
                ((SharedPreferences) settings.preferences.sharedPreferences).edit().putBoolean("screen_privacy", (Boolean) newValue).apply();
                settings.getHostActivity().recreate();
                return true;

            default:
                String theme = (String) newValue;

                if (theme.equals("System")) {
                    // -1 is MODE_NIGHT_FOLLOW_SYSTEM, 1 is MODE_NIGHT_NO and 2 is MODE_NIGHT_YES.
                    AppCompatDelegate.setDefaultNightMode(-1);
                }
                if (theme.equals("Light")) {
                    AppCompatDelegate.setDefaultNightMode(1);
                }
                if (theme.equals("Dark")) {
                    AppCompatDelegate.setDefaultNightMode(2);
                }

                ((SharedPreferences) settings.preferences.sharedPreferences).edit().putString("theme", theme).apply();
                return true;
        }
    }
}
