/*
 * Drives the Settings and About screens under Robolectric from a MainActivity set up for each
 * test. open clicks a menu item on Main, checks which activity the click started and builds that
 * screen from the same intent. tap and choose act on Settings rows by their child index in
 * settings_container, then drain the main looper before any assertion. Rows 0 to 3 serve date
 * format, dynamic colours, privacy and theme, and the theme test moves Main through stop and
 * restart by hand around each change.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.*;
import android.widget.TextView;

import app.compat.PreferenceChangeListener;
import app.history.ui.GoalViewHolder;
import androidx.appcompat.app.AppCompatDelegate;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.*;
import data.ExpenseRepository;
import dates.DateFormatter;
import model.Expense;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The Settings and About screens, opened from Main's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    <T extends Activity> T open(Class<T> c, int menuId) {
        shadowOf(main.get()).clickMenuItem(menuId);
        // This is the intent the menu click launched; the assertion stops the test if another
        // screen was opened.
        Intent i = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Built from that same intent, so any extras Main put on it reach the new screen.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static ViewGroup rows(Activity a) {
        return a.findViewById(R.id.settings_container);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int row) {
        // row counts the children of settings_container from 0, and an index past the end gives a
        // null child and fails here.
        rows(a).getChildAt(row).performClick();
        idle();
    }

    static void choose(Activity a, int row, int item) {
        tap(a, row);
        // Assumes the tap showed a framework AlertDialog list as the latest dialog; item is a
        // position in that list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        idle();
    }

    static int primary(Activity a) {
        TypedValue v = new TypedValue();
        a.getTheme().resolveAttribute(android.R.attr.colorPrimary, v, true);
        return v.data;
    }

    static int night(Activity a) {
        return a.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    Activity newMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void dateFormatShowsSampleAndMainDeadline() {
        Expense goal = new Expense();
        goal.name = "Bike";
        goal.currency = "USD";
        goal.target = 100;
        // Rounds now down to whole days and adds ten: day 19000 gives 19010 × 86400000, a UTC
        // midnight ten days ahead.
        goal.deadline = (System.currentTimeMillis() / 86400000L + 10) * 86400000L;
        new ExpenseRepository(main.get()).insert(goal);
        SettingsActivity s = open(SettingsActivity.class, R.id.action_settings);
        // Row 0, item 1 is the format whose sample reads 31/12/2012, the dd/MM/yyyy pattern
        // checked on Main below.
        choose(s, 0, 1);
        assertEquals("31/12/2012", s.fragment.dateFormatPreference.getSummary().toString());
        shadowOf(s).clickMenuItem(android.R.id.home);
        assertTrue(s.isFinishing());
        // Stop and restart mimic returning from Settings, and Main's row must then show the new
        // format.
        main.pause().stop().restart().start().resume();
        GoalViewHolder row = (GoalViewHolder) main.get().binding.entryList.findViewHolderForAdapterPosition(0);
        assertEquals(DateFormatter.formatDate(goal.deadline, "dd/MM/yyyy"), row.dateText.getText().toString());
    }

    static int titleColor(Activity a) {
        ViewGroup bar = a.findViewById(R.id.toolbar);
        // Returns the text colour of the toolbar's first TextView child, taken as the title; the
        // loop has no bound and needs such a child to exist.
        for (int i = 0; ; i++) if (bar.getChildAt(i) instanceof TextView) return ((TextView) bar.getChildAt(i)).getCurrentTextColor();
    }

    void assertNight(boolean dark, Activity a) {
        assertEquals(dark ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO, night(a));
        assertEquals(dark ? 0xFF80CBC4 : 0xFF00695C, primary(a));
        assertEquals(dark ? 0xFFFFFFFF : 0xDE000000, titleColor(a));
    }

    @Test
    public void themeDarkThenLight() {
        // The theme is stored and the default mode reset to -1 before Main starts, so night mode
        // must come from the stored preference.
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit().putString("theme", "Dark").commit();
        AppCompatDelegate.setDefaultNightMode(-1);
        Expense goal = new Expense();
        goal.deadline = System.currentTimeMillis() + 864000000L;
        new ExpenseRepository(main.get()).insert(goal);
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNight(true, start.get());
        GoalViewHolder row = (GoalViewHolder) start.get().binding.entryList.findViewHolderForAdapterPosition(0);
        assertEquals(0xFF37474F, row.dateCard.getCardBackgroundColor().getDefaultColor());
        // Theme items 1, 2 and 0 in turn; only item 2 expects night, so the run goes light, dark,
        // light.
        for (int item : new int[]{1, 2, 0}) {
            shadowOf(main.get()).clickMenuItem(R.id.action_settings);
            ActivityController<SettingsActivity> s = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
            // Main stays stopped while Settings changes the theme and is checked only after
            // restarting below.
            main.pause().stop();
            choose(s.get(), 3, item);
            // s.get() is read again because the choice may recreate Settings, and the controller
            // then holds the new instance.
            assertNight(item == 2, s.get());
            s.pause().stop().destroy();
            main.restart().start().resume();
            idle();
            assertNight(item == 2, main.get());
            assertNight(item == 2, open(AboutActivity.class, R.id.action_about));
        }
    }

    @Test
    public void unknownThemeStoredNightModeUnchanged() {
        SettingsActivity s = open(SettingsActivity.class, R.id.action_settings);
        choose(s, 3, 2);
        // Row 3's listener is given an unlisted value directly; it must be stored yet leave night
        // mode at 2, set by item 2.
        new PreferenceChangeListener(s.fragment, 3).onPreferenceChange("Sepia");
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        Activity next = newMain();
        assertEquals("Sepia", PreferenceManager.getDefaultSharedPreferences(next).getString("theme", null));
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(next));
    }

    @Test
    public void dynamicColorsRecreateWithOverlayPrimary() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity before = c.get();
        assertEquals(0xFF00695C, primary(before));
        tap(before, 1);
        // Tapping row 1 must recreate Settings, so the controller hands out a new instance with
        // the overlay primary.
        assertNotSame(before, c.get());
        assertEquals(0xFF6750A4, primary(c.get()));
        assertEquals(0xFF6750A4, primary(newMain()));
    }

    @Test
    public void privacySetsFlagSecureOnNextScreen() {
        SettingsActivity s = open(SettingsActivity.class, R.id.action_settings);
        assertEquals(0, s.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        tap(s, 2);
        // About is opened from Main after the toggle and must carry FLAG_SECURE.
        AboutActivity next = open(AboutActivity.class, R.id.action_about);
        assertNotEquals(0, next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void aboutHeaderToastOnceAndRows() throws Exception {
        AboutActivity a = open(AboutActivity.class, R.id.action_about);
        // Taps 1 to 6 show no toast, tap 7 shows one and tap 8 adds none, so the toast appears
        // once.
        for (int i = 1; i <= 8; i++) {
            a.findViewById(R.id.about_header).performClick();
            assertEquals(i < 7 ? 0 : 1, ShadowToast.shownToastCount());
        }
        a.findViewById(R.id.about_licenses).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delimiter \A makes Scanner return the whole asset as one token, which must equal the
        // dialog message.
        assertEquals(new Scanner(a.getAssets().open("license.txt")).useDelimiter("\\A").next(), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        // Parallel arrays: clicking ids[k] must start ACTION_VIEW on the string urls[k].
        int[] ids = {R.id.about_code, R.id.about_issue, R.id.about_license};
        int[] urls = {R.string.codeURL, R.string.issueURL, R.string.licenseURL};
        for (int k = 0; k < 3; k++) {
            a.findViewById(ids[k]).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(a.getString(urls[k]), i.getDataString());
        }
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
