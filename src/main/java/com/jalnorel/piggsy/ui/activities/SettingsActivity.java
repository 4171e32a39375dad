/*
 * Builds the settings screen. onCreate inflates the layout, applies insets padding and the
 * toolbar, then hands itself to SettingsFragment. SettingsFragment creates four rows and adds them
 * to the settings_container view. Each row reports changes through a PreferenceChangeListener of
 * its own kind, and SettingsFragment reads the shared preferences directly for the switch states
 * and the list summaries. The fragment must be built after setContentView, because its constructor
 * looks up the container through the activity.
 */
package com.jalnorel.piggsy.ui.activities;

import app.compat.InsetsPaddingListener;
import app.compat.PreferenceChangeListener;
import app.compat.ThemedActivity;

import insets.WindowInsetsHelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.jalnorel.piggsy.R;

import formats.CurrencyUnit;

/**
 * Settings screen: the toolbar and a vertical container that SettingsFragment fills.
 */
public class SettingsActivity extends ThemedActivity {
    /**
     * Set once, at the end of onCreate, and kept so the rows and their listeners live as long as
     * the activity.
     */
    public SettingsFragment fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attached by setContentView, so the same root gets the
        // insets listener and the toolbar lookup.
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        setContentView(root);
        WindowInsetsHelper.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(3));
        setSupportActionBar(root.findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // This has to be the last step: the fragment finds settings_container through
        // activity.findViewById, which returns null until the content view is set.
        fragment = new SettingsFragment(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home. Finishing returns to the previous
        // screen, and true marks the item as handled; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the four settings rows into the activity's container. Every change goes through
     * PreferenceChangeListener: 0 date format, 1 dynamic colors, 2 screen privacy, 3 theme.
     */
    public static class SettingsFragment {
        private final SettingsActivity activity;
        public PreferenceManager preferences;
        public ListPreference dateFormatPreference;
        private final ListPreference themePreference;

        public SettingsFragment(SettingsActivity activity) {
            this.activity = activity;
            preferences = new PreferenceManager(activity);
            // The same preferences object is cast and read again in updateSummaries.
            SharedPreferences prefs = (SharedPreferences) preferences.sharedPreferences;
            // Entries show the samples while the stored values are the patterns, so the list
            // displays "31/12/2012" but stores "dd/MM/yyyy".
            CurrencyUnit[] units = CurrencyUnit.ALL;
            String[] samples = new String[units.length];
            String[] keys = new String[units.length];
            for (int i = 0; i < units.length; i++) {
                samples[i] = units[i].sample;
                keys[i] = units[i].key;
            }
            dateFormatPreference = new ListPreference(activity, "Date format", samples, keys, new PreferenceChangeListener(this, 0));
            // Both switches start from the stored value, or from false when nothing has been
            // stored yet.
            Switch dynamic = newSwitch("Dynamic colors", prefs.getBoolean("dynamic_colors", false));
            // A new listener is made on each toggle, and kinds 1 and 2 receive the new checked
            // state.
            dynamic.setOnCheckedChangeListener((b, checked) -> new PreferenceChangeListener(this, 1).onPreferenceChange(checked));
            Switch privacy = newSwitch("Screen privacy", prefs.getBoolean("screen_privacy", false));
            privacy.setOnCheckedChangeListener((b, checked) -> new PreferenceChangeListener(this, 2).onPreferenceChange(checked));
            // The same array serves as both labels and stored values, so the stored theme is the
            // shown name, such as "Dark".
            String[] themes = {"System", "Light", "Dark"};
            // Kind 3 does not refresh summaries itself, so the theme row's summary is updated here.
            themePreference = new ListPreference(activity, "Theme", themes, themes, value -> {
                new PreferenceChangeListener(this, 3).onPreferenceChange(value);
                updateSummaries();
                return true;
            });
            // Rows appear in the order they are added: date format, dynamic colors, screen
            // privacy, theme.
            LinearLayout container = activity.findViewById(R.id.settings_container);
            container.addView(dateFormatPreference.view);
            container.addView(dynamic);
            container.addView(privacy);
            container.addView(themePreference.view);
            // Sets both summaries once the rows exist. An unset date format shows "2012-12-31"
            // through the default "yyyy-MM-dd".
            updateSummaries();
        }

        // The switch is checked before its listener is set, so building it stores nothing.
        private Switch newSwitch(String title, boolean checked) {
            Switch view = new Switch(activity);
            // Converts 16 dp to pixels: at density 2.0 this gives 32 px on every side.
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setText(title);
            view.setChecked(checked);
            return view;
        }

        // Date format shows the sample of the stored pattern, theme the stored name.
        public void updateSummaries() {
            SharedPreferences prefs = (SharedPreferences) preferences.sharedPreferences;
            String format = prefs.getString("date_format", "yyyy-MM-dd");
            // A stored pattern that matches no entry leaves the date summary as it was.
            for (CurrencyUnit unit : CurrencyUnit.ALL) {
                if (unit.key.equals(format)) {
                    dateFormatPreference.setSummary(unit.sample);
                }
            }
            themePreference.setSummary(prefs.getString("theme", "System"));
        }

        public Activity getHostActivity() {
            return activity;
        }
    }
}
