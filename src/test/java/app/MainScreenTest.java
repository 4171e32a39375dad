/*
 * Launches MainActivity under Robolectric against goals inserted through ExpenseRepository, then
 * checks what each row shows and what its buttons and menu do. Helpers read rows from the entry
 * list, follow an activity started for result and feed its result back to main through req, and
 * fill and submit the transaction dialog. A snackbar is read as the coordinator's last child, with
 * its message and action as its two children. The tests cover currency and date formatting,
 * percent truncation and clamping, overdue and reached styling, and undo for archive and delete.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.history.ui.GoalViewHolder;

import com.google.android.material.card.MaterialCardView;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.*;

import data.ExpenseRepository;
import ledger.Transaction;
import model.Expense;
import reminders.ReminderHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's actions from the launched MainActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * DAY is 24 × 60 × 60 × 1000 ms. PAST is used as a deadline that has already passed.
     */
    static final long PAST = 1579046400000L, DAY = 86400000L;
    final Context app = RuntimeEnvironment.getApplication();
    final ExpenseRepository repo = new ExpenseRepository(app);
    MainActivity main;
    /**
     * Intent of the activity main last started for result. back delivers the result against this
     * same request.
     */
    Intent req;

    Expense goal(String name, String cur, double saved, double target, long deadline, String note) {
        Expense e = new Expense();
        e.name = name;
        e.currency = cur;
        e.saved = saved;
        e.target = target;
        e.deadline = deadline;
        e.note = note;
        repo.insert(e);
        return e;
    }

    Expense goal(String name) {
        // Defaults are USD, nothing saved, a target of 9, no deadline and an empty note. That
        // gives a row with a percentage but no date card.
        return goal(name, "USD", 0, 9, 0, "");
    }

    MainActivity launch() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    GoalViewHolder row(int i) {
        return (GoalViewHolder) main.binding.entryList.findViewHolderForAdapterPosition(i);
    }

    String names() {
        String s = "";
        // Concatenates the names of main's entries in list order, e.g. "AC" once B is archived.
        for (Expense e : main.entries) s += e.name;
        return s;
    }

    static String text(View... v) {
        String s = "";
        // Joins the texts with single spaces. Every view passed in must be a TextView.
        for (View x : v) s += (s.isEmpty() ? "" : " ") + ((TextView) x).getText();
        return s;
    }

    static int bg(MaterialCardView c) {
        return c.getCardBackgroundColor().getDefaultColor();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void tapSave(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    ViewGroup bar() {
        ViewGroup c = main.binding.coordinator;
        return (ViewGroup) c.getChildAt(c.getChildCount() - 1);
    }

    <T extends Activity> T follow(Class<T> c) {
        // Fails if main started a different activity than c. The started intent is kept in req for
        // back.
        req = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(c.getName(), req.getComponent().getClassName());
        return Robolectric.buildActivity(c, req).setup().get();
    }

    void back(Activity a) {
        // Hands a's result code and result intent to main as the answer to req.
        shadowOf(main).receiveResult(req, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    AlertDialog open() {
        // Clicks the first row's transaction button, then idles so the dialog is showing before it
        // is fetched.
        row(0).transactionButton.performClick();
        idle(0);
        return dialog();
    }

    // Types an amount and a note and taps Save; returns the amount field's error.
    static String save(AlertDialog d, String amount, String note) {
        TextView in = d.findViewById(R.id.amount_input);
        in.setText(amount);
        ((TextView) d.findViewById(R.id.note_input)).setText(note);
        tapSave(d);
        // String concatenation turns a missing error into the text "null".
        return "" + in.getError();
    }

    @After
    public void closeBars() {
        idle(3000);
    }

    @Test
    public void listShowsGoalsInTheirCurrencyDeadlineAndNote() {
        // The date_format preference decides how the deadline is printed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("date_format", "dd/MM/yyyy").commit();
        goal("Trip", "EUR", 50, 200, PAST, "Summer");
        goal("bike", "USD", 100, 400, 0, " ");
        launch();
        GoalViewHolder b = row(0), t = row(1);
        // bike's 100 of 400 shows as 25%. A deadline of 0 hides the date card, and a note of only
        // a space hides the note button.
        assertEquals("bike $100.00 $400.00 25%", text(b.titleText, b.amountText, b.targetText, b.percentText));
        assertEquals(View.GONE, b.dateCard.getVisibility());
        assertEquals(View.GONE, b.noteButton.getVisibility());
        assertEquals("Trip €50.00 €200.00 25% 15/01/2020", text(t.titleText, t.amountText, t.targetText, t.percentText, t.dateText));
        t.noteButton.performClick();
        // Tapping the note button shows a tooltip whose first child holds the note text.
        assertEquals("Summer", text(((ViewGroup) t.noteButton.getTooltipView()).getChildAt(0)));
    }

    @Test
    public void addOpensCreateAndReloadsOnlyOnOk() {
        launch().binding.addButton.performClick();
        CreateActivity c = follow(CreateActivity.class);
        c.binding.titleInput.setText("Car");
        c.binding.amountInput.setText("900");
        c.binding.button.performClick();
        // A canceled result does not reload the list, so the empty view stays visible after the
        // create screen has finished. Only the result delivered by back shows Car.
        shadowOf(main).receiveResult(req, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, main.binding.emptyView.getVisibility());
        back(c);
        assertEquals("Car", text(row(0).titleText));
        assertEquals(View.GONE, main.binding.emptyView.getVisibility());
    }

    @Test
    public void editResultReloadsAndDeleteFromEditHasUndo() {
        Expense bike = goal("Bike");
        goal("Car");
        launch();
        row(0).itemView.performClick();
        EditActivity e = follow(EditActivity.class);
        // The edit screen receives the tapped goal's id as the "id" extra.
        assertEquals(bike.id, req.getStringExtra("id"));
        e.binding.titleInput.setText("Bicycle");
        e.binding.button.performClick();
        back(e);
        assertEquals("Bicycle", text(row(0).titleText));
        // The first pass taps Undo and the goal comes back. The second pass lets the snackbar time
        // out and the deletion stays. In both passes the list shows only Car right after the
        // delete.
        for (boolean undo : new boolean[] {true, false}) {
            row(0).itemView.performClick();
            e = follow(EditActivity.class);
            shadowOf(e).clickMenuItem(R.id.action_delete);
            tapSave(dialog());
            back(e);
            assertEquals("Car", names());
            assertEquals("Goal deleted Undo", text(bar().getChildAt(0), bar().getChildAt(1)));
            if (undo) bar().getChildAt(1).performClick();
            idle(3000);
            assertEquals(undo, repo.getExpense(bike.id) != null);
        }
        // Relaunching shows that the deletion persisted.
        launch();
        assertEquals("Car", names());
    }

    @Test
    public void depositAndWithdrawChangeTheSavedAmount() {
        Expense bike = goal("Bike", "USD", 100, 200, 0, "");
        launch();
        AlertDialog d = open();
        // The note is trimmed: " gift " is recorded as gift.
        save(d, "25", " gift ");
        assertFalse(d.isShowing());
        assertEquals("$125.00", text(row(0).amountText));
        d = open();
        // With the withdraw toggle on, the amount is subtracted: 125 - 30 = 95.
        d.findViewById(R.id.withdraw_button).performClick();
        save(d, "30", "");
        assertEquals("$95.00", text(row(0).amountText));
        assertEquals(95, repo.getExpense(bike.id).saved, 0);
        String s = "";
        for (Transaction t : repo.getTransactions(bike.id)) s += t.type + t.amount + t.note + ";";
        // Transactions come back newest first. Creating the goal added a Created entry for its
        // initial 100.
        assertEquals("Withdraw30.0;Deposit25.0gift;Created100.0;", s);
    }

    @Test
    public void badAmountsKeepTheDialogOpenWithTheirErrors() {
        Expense bike = goal("Bike", "USD", 100, 200, 0, "");
        launch();
        AlertDialog d = open();
        // Empty, non-numeric and zero amounts each keep the dialog open with their own error. None
        // of them adds a transaction, so only the Created entry remains.
        assertEquals("Amount is required", save(d, "", ""));
        assertEquals("Invalid amount", save(d, "abc", ""));
        assertEquals("Amount must be more than zero", save(d, "0", ""));
        assertTrue(d.isShowing());
        assertEquals("$100.00", text(row(0).amountText));
        assertEquals(1, repo.getTransactions(bike.id).size());
    }

    @Test
    public void archiveAndUndoPutTheGoalBackInPlace() {
        goal("A");
        Expense b = goal("B");
        goal("C");
        launch();
        // Archiving sets archived to 1 and removes the row. Undo clears the flag and puts B back
        // at position 1, not at the end.
        row(1).archiveButton.performClick();
        assertEquals("AC", names());
        assertEquals(1, repo.getExpense(b.id).archived);
        assertEquals("Goal archived Undo", text(bar().getChildAt(0), bar().getChildAt(1)));
        bar().getChildAt(1).performClick();
        assertEquals("B", text(row(1).titleText));
        assertEquals(0, repo.getExpense(b.id).archived);
    }

    @Test
    public void deleteHasUndoAndOtherwiseDeletesForGood() {
        Expense a = goal("A", "USD", 0, 9, System.currentTimeMillis() + DAY, "");
        goal("B");
        // The deadline is a day ahead, so a reminder alarm gets scheduled. Deleting the goal must
        // leave no alarm scheduled.
        ReminderHelper.scheduleReminder(app, a);
        launch();
        for (boolean undo : new boolean[] {true, false}) {
            row(0).deleteButton.performClick();
            tapSave(dialog());
            assertEquals("B", names());
            assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
            assertEquals("Goal deleted Undo", text(bar().getChildAt(0), bar().getChildAt(1)));
            if (undo) {
                bar().getChildAt(1).performClick();
                assertEquals("A", text(row(0).titleText));
            }
            idle(3000);
            assertEquals(undo, repo.getExpense(a.id) != null);
        }
        // The final deletion also removes the goal's transactions.
        assertTrue(repo.getTransactions(a.id).isEmpty());
        launch();
        assertEquals("B", names());
    }

    @Test
    public void historyButtonOpensTheGoalsHistory() {
        Expense a = goal("A");
        launch();
        row(0).historyButton.performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(a.id, i.getStringExtra("id"));
    }

    @Test
    public void menuOpensArchiveSettingsAndAbout() {
        launch();
        // Menu ids and the activities they must open are paired by index.
        int[] ids = {R.id.action_archive, R.id.action_settings, R.id.action_about};
        Class<?>[] screens = {ArchiveActivity.class, SettingsActivity.class, AboutActivity.class};
        for (int k = 0; k < 3; k++) {
            shadowOf(main).clickMenuItem(ids[k]);
            assertEquals(screens[k].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void percentIsTruncatedClampedAndHiddenWithoutTarget() {
        goal("a", "USD", 75, 200, 0, "");
        goal("b", "USD", 250, 200, 0, "");
        goal("c", "USD", -10, 100, 0, "");
        goal("d", "USD", 50, 0, 0, "");
        launch();
        // 75/200 = 37.5 is truncated to 37, 250/200 is clamped to 100, and -10/100 is clamped to
        // 0, and the progress bar gets the same value. Goal d has target 0, so its target,
        // percent, status and bar are all hidden.
        int[] want = {37, 100, 0};
        for (int k = 0; k < 3; k++) {
            assertEquals(want[k] + "%", text(row(k).percentText));
            assertEquals(want[k], row(k).progressIndicator.getProgress());
        }
        GoalViewHolder d = row(3);
        for (View v : new View[] {d.targetText, d.percentText, d.statusText, d.progressIndicator}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }

    @Test
    public void overdueAndReachedStyling() {
        long now = System.currentTimeMillis();
        goal("a", "USD", 10, 100, PAST, "");
        goal("b", "USD", 100, 100, now, "");
        goal("c", "USD", 10, 100, now + 2 * DAY, "");
        launch();
        // Each string gives the date-card background, date text colour, progress-card background,
        // percent text colour, amount-card stroke width and stroke colour. The overdue goal and
        // the goal due now share date-card colours, and the reached goal's progress card differs
        // from the others. Only the goal two days away has no stroke.
        String[] want = {"fff9dedc ff410e0b fff9dedc ff410e0b 2 ffb3261e", "fff9dedc ff410e0b ff00695c ffffffff 2 ff00695c",
                "ffe0e0e0 ff212121 ffb2dfdb ff00201c 0 0"};
        for (int k = 0; k < 3; k++) {
            GoalViewHolder r = row(k);
            assertEquals(want[k], String.format("%x %x %x %x %d %x", bg(r.dateCard), r.dateText.getCurrentTextColor(), bg(r.progressCard),
                    r.percentText.getCurrentTextColor(), r.amountCard.getStrokeWidth(), r.amountCard.getStrokeColorStateList().getDefaultColor()));
        }
    }
}
