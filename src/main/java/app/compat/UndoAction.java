package app.compat;

import model.Expense;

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
}
