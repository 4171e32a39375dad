/*
 * Drives the History screen through Robolectric. A goal is inserted with 100 saved, MainActivity
 * then records a 50 deposit and a 20 withdrawal through its transaction dialog, and
 * HistoryActivity is started from the intent that the history button fires. Static helpers fill
 * and submit the latest dialog, send synthetic touch events and read each row's amount and
 * optional balance. The tests check newest-first ordering with running balances, a swipe that
 * reopens the dialog to edit a row and updates the goal, and HistoryAdapter's balance computation
 * on hand-built transaction lists.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.history.ui.EntryViewHolder;
import app.history.ui.GoalViewHolder;
import app.history.ui.HistoryAdapter;

import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.HistoryActivity;
import com.jalnorel.piggsy.ui.activities.MainActivity;

import data.ExpenseRepository;
import ledger.Transaction;
import model.Expense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The History screen with running balances, and editing a transaction by swipe. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    static void save(String amount, boolean withdraw, String note) {
        // Idles the main looper for 500 ms first, so the dialog posted by the preceding click is
        // showing before it is read. The withdraw toggle is clicked before the amount is typed,
        // and a null note leaves the note field untouched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (withdraw) d.findViewById(R.id.withdraw_button).performClick();
        ((TextView) d.findViewById(R.id.amount_input)).setText(amount);
        if (note != null) ((TextView) d.findViewById(R.id.note_input)).setText(note);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are equal. Sending the events straight to the view makes a
        // series of calls act as one gesture, provided ACTION_DOWN comes first.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static EntryViewHolder e(HistoryActivity h, int i) {
        // Returns null when no row is laid out at that adapter position, so callers pass only
        // positions the list shows.
        return (EntryViewHolder) h.binding.transactionList.findViewHolderForAdapterPosition(i);
    }

    static String[] row(HistoryActivity h, int i) {
        // Returns the amount text, and the balance text or null when the balance view is not
        // VISIBLE.
        EntryViewHolder r = e(h, i);
        return new String[]{r.amountText.getText().toString(),
                r.balanceText.getVisibility() == View.VISIBLE ? r.balanceText.getText().toString() : null};
    }

    /**
     * Kept so a test can return to the main screen after HistoryActivity, as
     * swipeEditsTransactionAndGoalFollows does.
     */
    ActivityController<MainActivity> mc;

    static Expense goal(double saved) {
        Expense g = new Expense();
        g.name = "Bike";
        g.currency = "USD";
        g.saved = saved;
        // The id that the insert leaves on the returned object is used later as the "id" extra in
        // computeBalancesAndGetItem.
        new ExpenseRepository(RuntimeEnvironment.getApplication()).insert(g);
        return g;
    }

    GoalViewHolder g() {
        // open inserts a single goal, so position 0 is always that goal's row.
        return (GoalViewHolder) mc.get().binding.entryList.findViewHolderForAdapterPosition(0);
    }

    HistoryActivity open() {
        // After both transactions the goal holds 100 + 50 - 20 = 130.
        goal(100);
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        g().transactionButton.performClick();
        save("50", false, "gift");
        g().transactionButton.performClick();
        save("20", true, null);
        g().historyButton.performClick();
        // HistoryActivity is built from the intent MainActivity actually started, so it receives
        // whatever extras the history button set.
        return Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(mc.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void historyListsNewestFirstWithBalances() {
        HistoryActivity h = open();
        // Row 0 is the newest entry, the withdrawal, with a balance of 130. The deposit row shows
        // 100 + 50 = 150.
        assertArrayEquals(new String[]{"-$20.00", "$130.00"}, row(h, 0));
        assertArrayEquals(new String[]{"+$50.00", "$150.00"}, row(h, 1));
        // The creation entry comes last, and its balance view is hidden, so row returns null for
        // it.
        assertArrayEquals(new String[]{"$100.00", null}, row(h, 2));
        assertEquals(h.getColor(R.color.color_deposit), e(h, 1).amountText.getCurrentTextColor());
        assertTrue(e(h, 1).dateText.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("gift", e(h, 1).noteText.getText().toString());
        assertEquals(View.GONE, e(h, 2).noteText.getVisibility());
        assertEquals(View.VISIBLE, e(h, 1).divider.getVisibility());
        assertEquals(View.GONE, e(h, 0).divider.getVisibility());
        // Tapping the toolbar home item must finish the activity.
        shadowOf(h).clickMenuItem(android.R.id.home);
        assertTrue(h.isFinishing());
    }

    @Test
    public void swipeEditsTransactionAndGoalFollows() {
        HistoryActivity h = open();
        View list = h.binding.transactionList, item = e(h, 1).itemView;
        // A zero width would mean the list had not been laid out, and the touch coordinates would
        // hit nothing.
        assertTrue(item.getWidth() > 0);
        // Vertical centre of the deposit row. Every event uses this y, so only x changes during
        // the drag.
        float y = item.getTop() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        touch(list, MotionEvent.ACTION_MOVE, 60, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        assertTrue(h.swipeInProgress);
        // The drag runs from x = 10 to x = 200, so a translation of 190 shows the row follows the
        // finger exactly from the down point.
        assertEquals(190f, item.getTranslationX(), 0.1);
        touch(list, MotionEvent.ACTION_UP, 200, y);
        // After the release and an empty submission, the swipe flag is cleared and the row is back
        // at 0. The dialog stays open because the empty amount was rejected.
        save("", false, null);
        assertFalse(h.swipeInProgress);
        assertEquals(0f, item.getTranslationX(), 0.1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Changing the deposit from 50 to 70 raises its balance to 170 and the later withdrawal's
        // balance to 150, and the original note is kept.
        save("70", false, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new String[]{"-$20.00", "$150.00"}, row(h, 0));
        assertArrayEquals(new String[]{"+$70.00", "$170.00"}, row(h, 1));
        assertEquals("gift", e(h, 1).noteText.getText().toString());
        h.finish();
        // Taking MainActivity through pause, stop, restart and resume makes it show the goal
        // again, now at 100 + 70 - 20 = 150.
        mc.pause().stop().restart().resume();
        assertEquals("$150.00", g().amountText.getText().toString());
    }

    @Test
    public void computeBalancesAndGetItem() {
        Expense goal = goal(0);
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class,
                new android.content.Intent().putExtra("id", goal.id)).setup().get();
        // Transactions are given newest first, and balances accumulate from the oldest. Created
        // 100 gets null, the withdrawal gives 100 - 20 = 80, and the deposit gives 80 + 50 = 130.
        HistoryAdapter a = new HistoryAdapter(h, list("Deposit", 50, "Withdraw", 20, "Created", 100), "USD");
        assertEquals(Arrays.asList(130.0, 80.0, null), a.state);
        // Indexes outside 0..size-1 return null instead of throwing.
        assertNull(a.getItem(-1));
        assertNull(a.getItem(3));
        // With no Created entry the total starts at zero, and the oldest row still gets a number:
        // the deposit gives 50, then the withdrawal gives 30.
        a = new HistoryAdapter(h, list("Withdraw", 20, "Deposit", 50), "USD");
        assertEquals(Arrays.asList(30.0, 50.0), a.state);
    }

    static ArrayList<Transaction> list(Object... typeAmount) {
        ArrayList<Transaction> l = new ArrayList<>();
        // Reads the arguments as type-then-amount pairs. An odd-length array throws on the missing
        // amount, and a non-Integer amount fails the cast before it is unboxed into t.amount.
        for (int i = 0; i < typeAmount.length; i += 2) {
            Transaction t = new Transaction();
            t.type = (String) typeAmount[i];
            t.amount = (Integer) typeAmount[i + 1];
            l.add(t);
        }
        return l;
    }
}
