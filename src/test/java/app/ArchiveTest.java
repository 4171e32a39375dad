/*
 * Drives the archive screen end to end in Robolectric. archive() seeds goals in the repository,
 * archives them through MainActivity's row buttons, and opens ArchiveActivity from the intent the
 * main menu starts, so every test begins on a populated archive. The static helpers read rows,
 * advance the main looper and confirm deletions. Rows start in name order, so "Bike" is row 0 and
 * "Trip" is row 1.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.history.ui.GoalViewHolder;

import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.ArchiveActivity;
import com.jalnorel.piggsy.ui.activities.EditActivity;
import com.jalnorel.piggsy.ui.activities.HistoryActivity;
import com.jalnorel.piggsy.ui.activities.MainActivity;

import data.ExpenseRepository;
import model.Expense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The Archive screen: list, unarchive, delete with undo, edit with reload, history. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    ActivityController<MainActivity> mc;
    /**
     * Uses the same application context as the activities, so it reads the rows they write.
     */
    ExpenseRepository repo = new ExpenseRepository(RuntimeEnvironment.getApplication());

    ArchiveActivity archive(String... names) {
        for (String n : names) {
            Expense g = new Expense();
            g.name = n;
            g.currency = "USD";
            g.target = 100;
            repo.insert(g);
        }
        // mc is kept so tests can reuse the main screen after the archive screen changes the data.
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        for (String n : names) {
            // Always clicks position 0: each archive click takes the top row out of the main list,
            // and the next goal moves up.
            row(mc.get().binding.entryList, 0).archiveButton.performClick();
        }
        // Advances 3 seconds of main-looper time so work delayed after archiving runs before the
        // archive screen opens.
        idle(3000);
        shadowOf(mc.get()).clickMenuItem(R.id.action_archive);
        // Builds the archive screen from the exact intent that main started.
        return Robolectric.buildActivity(ArchiveActivity.class,
                shadowOf(mc.get()).getNextStartedActivity()).setup().get();
    }

    static GoalViewHolder row(View list, int i) {
        // Returns null for a position that is not laid out, so the row must be on screen.
        return (GoalViewHolder) ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(i);
    }

    static String name(ArchiveActivity a, int i) {
        return row(a.binding.recyclerView, i).titleText.getText().toString();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void delete(ArchiveActivity a, int i) {
        row(a.binding.recyclerView, i).deleteButton.performClick();
        // The first idle shows the confirmation dialog, and the second runs whatever confirming
        // posted.
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void listsArchivedAndUnarchiveReturnsToMain() {
        ArchiveActivity a = archive("Bike", "Trip");
        assertEquals(2, a.items.size());
        assertEquals(View.VISIBLE, row(a.binding.recyclerView, 1).unarchiveButton.getVisibility());
        // Archived rows draw their title at reduced alpha and show an unarchive button.
        assertEquals(0.6f, row(a.binding.recyclerView, 1).titleText.getAlpha(), 0.01);
        assertEquals(View.GONE, a.binding.emptyView.getVisibility());
        // Both goals left the main list when they were archived.
        assertTrue(mc.get().entries.isEmpty());
        row(a.binding.recyclerView, 0).unarchiveButton.performClick();
        assertEquals("Trip", name(a, 0));
        row(a.binding.recyclerView, 0).unarchiveButton.performClick();
        assertEquals(View.VISIBLE, a.binding.emptyView.getVisibility());
        // Cycling main through stop and restart makes it reload, and it now shows the two
        // unarchived goals.
        mc.pause().stop().restart().resume();
        assertEquals(2, mc.get().entries.size());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowOnceArchivedShowsActiveGoal() {
        ArchiveActivity a = archive("Bike");
        GoalViewHolder h = row(a.binding.recyclerView, 0);
        // Changing the item and rebinding shows how the same holder renders an active goal: an
        // archive button instead of delete, and full alpha.
        a.items.get(0).archived = 0;
        a.adapter.bindHolder(h, 0);
        assertEquals(View.VISIBLE, h.archiveButton.getVisibility());
        assertEquals(View.GONE, h.deleteButton.getVisibility());
        assertEquals(1f, h.titleText.getAlpha(), 0.01);
    }

    @Test
    public void deleteWithUndoThenTimeout() {
        ArchiveActivity a = archive("Bike", "Trip");
        delete(a, 0);
        assertEquals("Trip", name(a, 0));
        // The snackbar is added as the coordinator's last child, with its text first and its
        // action button second.
        ViewGroup bar = (ViewGroup) a.binding.root.getChildAt(a.binding.root.getChildCount() - 1);
        assertEquals("Goal deleted", ((TextView) bar.getChildAt(0)).getText().toString());
        // Undo brings Bike back, and the test expects it at position 1, after Trip.
        bar.getChildAt(1).performClick();
        assertEquals("Bike", name(a, 1));
        String id = a.items.get(1).id;
        delete(a, 1);
        // After the 3-second window the deletion is final: the goal's transactions are gone, and a
        // fresh archive screen reads only Trip.
        idle(3000);
        assertTrue(repo.getTransactions(id).isEmpty());
        a = Robolectric.buildActivity(ArchiveActivity.class).setup().get();
        assertEquals(1, a.items.size());
        assertEquals("Trip", name(a, 0));
    }

    @Test
    public void editedNameShowsAfterReturn() {
        ArchiveActivity a = archive("Bike");
        row(a.binding.recyclerView, 0).itemView.performClick();
        // The row opens EditActivity for a result. Starting the editor from that intent and
        // feeding RESULT_OK back makes the archive show the changed name.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        EditActivity e = Robolectric.buildActivity(EditActivity.class, started.intent).setup().get();
        e.binding.titleInput.setText("Car");
        e.binding.button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Car", name(a, 0));
    }

    @Test
    public void historyButtonOpensHistory() {
        ArchiveActivity a = archive("Bike");
        row(a.binding.recyclerView, 0).historyButton.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());
        // The history screen uses the goal name as its toolbar title.
        assertEquals("Bike", Robolectric.buildActivity(HistoryActivity.class, started).setup().get().binding.toolbar.getTitle().toString());
    }
}
