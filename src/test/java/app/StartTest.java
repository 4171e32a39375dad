/*
 * Checks what MainActivity shows at launch: with two goals inserted through ExpenseRepository
 * before setup, the list is visible, the empty view is gone and the rows keep insertion order;
 * with no goals, it is the reverse.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.history.ui.GoalViewHolder;

import com.jalnorel.piggsy.ui.activities.MainActivity;

import data.ExpenseRepository;

import model.Expense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen starts and shows the stored goals, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherListsStoredGoals() {
        // Goals go in before the activity is built, so the first setup already loads them.
        ExpenseRepository repository = new ExpenseRepository(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Bike", "Trip"}) {
            Expense goal = new Expense();
            goal.name = name;
            goal.currency = "USD";
            goal.target = 100;
            repository.insert(goal);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.binding.entryList.getVisibility());
        assertEquals(View.GONE, main.binding.emptyView.getVisibility());
        for (int i = 0; i < 2; i++) {
            GoalViewHolder row = (GoalViewHolder) main.binding.entryList.findViewHolderForAdapterPosition(i);
            // Row 0 must read Bike and row 1 Trip, the order in which they were inserted.
            assertEquals(i == 0 ? "Bike" : "Trip", row.titleText.getText().toString());
        }
    }

    @Test
    public void launcherWithoutGoalsShowsEmptyView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.binding.emptyView.getVisibility());
        assertEquals(View.GONE, main.binding.entryList.getVisibility());
    }
}
