package app.compat;

import data.ExpenseRepository;

import model.Expense;

import reminders.ReminderHelper;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Holds an activity, an entry and an int passed as duration.
 */
public final class UndoAction {
    public final ThemedActivity activity;
    public final Expense entry;

    public final int duration;

    public UndoAction(ThemedActivity activity, Expense entry, int duration) {
        this.duration = duration;
        this.activity = activity;
        this.entry = entry;
    }

    // The bar's dismiss callback: unless it closed through its undo action (event 1), the goal
    // is removed for good.
    public void onDismissed(BaseTransientBottomBar bar, int event) {
        if (event != 1) {
            ReminderHelper.cancelReminder(activity, entry);
            new ExpenseRepository(activity).delete(entry);
        }
    }
}
