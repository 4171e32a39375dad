/*
 * Exercises goal creation and editing through the real screens in Robolectric, checking stored
 * rows through ExpenseRepository and alarms through the shadow AlarmManager. bike() is the shared
 * happy path: it allows exact alarms, fills every field with EUR, a 100 start, a 400 target and
 * DAY as the deadline, then saves. Most tests start from it and read the result with stored().
 * Helpers idle the main looper and confirm the latest dialog.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.*;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.*;

import data.ExpenseRepository;
import model.Expense;
import notifications.NotificationChannels;

import java.time.*;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The Create and Edit screens, the deadline picker, the exact-alarm check and reminders. */
@RunWith(RobolectricTestRunner.class)
public class CreateEditTest {
    /**
     * Thirty days ahead keeps the date past the picker's minimum of today.
     */
    static final LocalDate DAY = LocalDate.now().plusDays(30);
    /**
     * UTC midnight of DAY in millis, the form in which deadlines are stored. For example, epoch
     * day 20000 gives 20000 * 86400000 = 1728000000000.
     */
    static final long DEADLINE = DAY.toEpochDay() * 86400000;
    final Application app = RuntimeEnvironment.getApplication();
    final ExpenseRepository repo = new ExpenseRepository(app);
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    static void idle() {
        // Runs tasks that are already due without advancing the clock, unlike ArchiveTest.idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String s(Object t) {
        // Values that are not TextViews, such as prefix text or null, go through String.valueOf,
        // so a missing error reads "null".
        return t instanceof TextView ? ((TextView) t).getText().toString() : String.valueOf(t);
    }

    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void done(Activity a) {
        // Compares the result code and the finishing state as one string, so a failure shows both.
        assertEquals(Activity.RESULT_OK + " true", shadowOf(a).getResultCode() + " " + a.isFinishing());
    }

    static CreateActivity create() {
        return Robolectric.buildActivity(CreateActivity.class).setup().get();
    }

    EditActivity edit(String id) {
        EditActivity e = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class).putExtra("id", id)).setup().get();
        idle();
        return e;
    }

    static void currency(TextInputLayout l, int row) {
        // Opens the dropdown from the end icon, then selects and completes a row. Rows follow
        // CurrencyFormatter order, so 1 is EUR and 2 is GBP.
        l.endIconView.performClick();
        idle();
        AutoCompleteTextView t = (AutoCompleteTextView) l.getEditText();
        t.setListSelection(row);
        t.performCompletion();
        idle();
    }

    static void pick() {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(DAY.getYear(), DAY.getMonthValue() - 1, DAY.getDayOfMonth());
        ok();
    }

    static CreateActivity bike() {
        // Granting exact alarms first makes the date field open the picker directly, skipping the
        // permission dialog that refusedExactAlarmsThenPickAndClearDeadline goes through.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        CreateActivity c = create();
        currency(c.binding.currencyLayout, 1);
        c.binding.titleInput.setText("Bike");
        c.binding.currentInput.setText("100");
        c.binding.amountInput.setText("400");
        c.binding.noteInput.setText("spring");
        c.binding.dateInput.performClick();
        pick();
        c.binding.button.performClick();
        return c;
    }

    Expense stored() {
        // Relies on the database holding only the goal the test saved.
        return repo.getActiveExpenses().get(0);
    }

    @Test
    public void createsGoalWithPickedDeadline() {
        // A date format stored before the screen opens is used in the date field, here dd/MM/yyyy.
        prefs.edit().putString("date_format", "dd/MM/yyyy").commit();
        CreateActivity c = bike();
        assertTrue(c.binding.titleInput.hasFocus());
        // Picking EUR stores "EUR" as the preferred currency and puts its symbol in front of both
        // amount fields.
        assertEquals("EUR - Euro|EUR|€  |€  ", s(c.binding.currencyInput) + "|" + prefs.getString("currency", null) + "|"
                + c.binding.currentLayout.getPrefixText() + "|" + c.binding.amountLayout.getPrefixText());
        assertEquals(String.format("%02d/%02d/%d true", DAY.getDayOfMonth(), DAY.getMonthValue(), DAY.getYear()),
                s(c.binding.dateInput) + " " + c.binding.dateLayout.isEndIconVisible());
        done(c);
        Expense e = stored();
        assertEquals("Bike|100.0|400.0|EUR|spring|" + DEADLINE, e.name + "|" + e.saved + "|" + e.target + "|" + e.currency + "|" + e.note + "|" + e.deadline);
        // The starting amount is logged as a Created transaction.
        assertEquals("Created|100.0", repo.getTransactions(e.id).get(0).type + "|" + repo.getTransactions(e.id).get(0).amount);
        assertEquals(DEADLINE, alarms.getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void refusedExactAlarmsThenPickAndClearDeadline() {
        // With exact alarms refused, tapping the date shows a dialog whose confirm button opens
        // the system request for this package.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        CreateActivity c = create();
        c.binding.dateInput.performClick();
        ok();
        Intent settings = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM + " package:" + c.getPackageName(), settings.getAction() + " " + settings.getDataString());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Returning from settings with the permission granted opens the picker at once, limited to
        // today's local midnight.
        shadowOf(c).receiveResult(settings, Activity.RESULT_OK, null);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), d.getDatePicker().getMinDate());
        pick();
        assertEquals(DEADLINE, c.deadlineMillis);
        // The end icon clears the deadline: millis go back to 0, the text empties and the icon
        // hides.
        c.binding.dateLayout.endIconView.performClick();
        assertEquals("0||false", c.deadlineMillis + "|" + s(c.binding.dateInput) + "|" + c.binding.dateLayout.isEndIconVisible());
        shadowOf(c).clickMenuItem(android.R.id.home);
        assertTrue(c.isFinishing());
    }

    @Test
    public void editsGoalToTarget500InGbp() {
        bike();
        EditActivity ed = edit(stored().id);
        // Edit fills in the stored goal: the target with two decimals in the default locale, and
        // the date in the default "yyyy-MM-dd" pattern, which LocalDate.toString matches.
        assertEquals("Bike|" + String.format(Locale.getDefault(), "%.2f", 400.0) + "|spring|EUR - Euro|€  |" + DAY + "|true",
                s(ed.binding.titleInput) + "|" + s(ed.binding.amountInput) + "|" + s(ed.binding.noteInput) + "|" + s(ed.binding.currencyInput)
                + "|" + ed.binding.amountLayout.getPrefixText() + "|" + s(ed.binding.dateInput) + "|" + ed.binding.dateLayout.isEndIconVisible());
        currency(ed.binding.currencyLayout, 2);
        // Picking GBP changes the target prefix right away.
        assertEquals("£  ", s(ed.binding.amountLayout.getPrefixText()));
        ed.binding.amountInput.setText("500");
        ed.binding.button.performClick();
        done(ed);
        Expense e = stored();
        assertEquals("500.0|GBP|" + DEADLINE, e.target + "|" + e.currency + "|" + e.deadline);
    }

    @Test
    public void deletesGoalFromEdit() {
        bike();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.entryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        EditActivity ed = Robolectric.buildActivity(EditActivity.class, open).setup().get();
        idle();
        // The delete action is offered for an active goal and hidden for an archived one, as the
        // end of this test checks.
        assertTrue(ed.binding.toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        shadowOf(ed).clickMenuItem(R.id.action_delete);
        ok();
        done(ed);
        Intent data = shadowOf(ed).getResultIntent();
        // stored() still finds the goal here, because the editor only reports the deletion in its
        // result and main removes the goal later.
        assertEquals("delete " + stored().id, data.getStringExtra("action") + " " + data.getStringExtra("id"));
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, data);
        // Main drops the entry at once, but the row and the alarm are gone only after 3 seconds
        // pass.
        assertTrue(main.entries.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(repo.getActiveExpenses().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        Expense old = new Expense();
        old.name = "Old";
        old.archived = 1;
        // insert assigns old.id, which edit then opens.
        repo.insert(old);
        ed = edit(old.id);
        assertFalse(ed.binding.toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        shadowOf(ed).clickMenuItem(android.R.id.home);
        assertTrue(ed.isFinishing());
    }

    @Test
    public void reminderFiresNotificationAndIsCancelled() throws Exception {
        bike();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP + " " + DEADLINE, alarm.type + " " + alarm.triggerAtTime);
        // Sending the alarm's PendingIntent lets ReminderReceiver run after idle, posting the goal
        // name on the reminders channel.
        alarm.operation.send();
        idle();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Bike " + NotificationChannels.create().getId(), n.extras.getString(Notification.EXTRA_TITLE) + " " + n.getChannelId());
        EditActivity ed = edit(stored().id);
        // Clearing the deadline and saving stores 0 and cancels the alarm.
        ed.binding.dateLayout.endIconView.performClick();
        ed.binding.button.performClick();
        assertEquals(0, stored().deadline);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void currencyPresetFromSettingElseLocaleElseUsd() {
        // The default Locale is shared by the whole JVM, so the finally block restores it for
        // later tests.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            assertEquals("EUR", create().currencyCode);
            // Brazil's currency is not in the list, and a language-only locale has no country, so
            // both fall back to USD.
            Locale.setDefault(new Locale("pt", "BR"));
            assertEquals("USD", create().currencyCode);
            Locale.setDefault(Locale.ENGLISH);
            assertEquals("USD", create().currencyCode);
            // A stored currency preference wins over the locale.
            prefs.edit().putString("currency", "JPY").commit();
            CreateActivity c = create();
            assertEquals("JPY - Japanese Yen|¥  ", s(c.binding.currencyInput) + "|" + c.binding.currentLayout.getPrefixText());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void saveErrorsKeepScreenAndStoreNothing() {
        CreateActivity c = create();
        String title = c.getString(R.string.error_title_required);
        c.binding.amountInput.setText("400");
        c.binding.button.performClick();
        assertEquals(title, c.binding.titleLayout.getError());
        c.binding.titleInput.setText("Bike");
        c.binding.amountInput.setText("");
        // One save shows every field error at once: an empty target is required, "x" as the
        // starting amount is invalid, and the title error clears once the title is filled in.
        c.binding.currentInput.setText("x");
        c.binding.button.performClick();
        assertEquals("null|" + c.getString(R.string.error_amount_required) + "|Invalid amount",
                c.binding.titleLayout.getError() + "|" + c.binding.amountLayout.getError() + "|" + c.binding.currentLayout.getError());
        c.binding.amountInput.setText("four");
        c.binding.currentInput.setText("");
        // An empty starting amount is accepted; only the target is required.
        c.binding.button.performClick();
        assertEquals("Invalid amount|null", c.binding.amountLayout.getError() + "|" + c.binding.currentLayout.getError());
        assertFalse(c.isFinishing());
        assertTrue(repo.getActiveExpenses().isEmpty());
        c.binding.amountInput.setText("400");
        c.binding.button.performClick();
        EditActivity ed = edit(stored().id);
        // A title made only of spaces counts as missing.
        ed.binding.titleInput.setText(" ");
        ed.binding.amountInput.setText("x");
        ed.binding.button.performClick();
        assertEquals(title + "|Invalid amount", ed.binding.titleLayout.getError() + "|" + ed.binding.amountLayout.getError());
        assertFalse(ed.isFinishing());
        // The failed edit left the stored goal unchanged.
        assertEquals("Bike|400.0", stored().name + "|" + stored().target);
    }
}
