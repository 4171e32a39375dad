/*
 * A plain mutable record of a goal, which ExpenseRepository copies field by field to and from the
 * goals table. ORDER sorts goals by name, ignoring case.
 */
package model;

import java.util.Comparator;

/**
 * A savings goal. archived is 1 for archived goals, deadline 0 means none.
 */
public final class Expense {
    public static final Comparator<Expense> ORDER = Comparator.comparing(e -> e.name, String.CASE_INSENSITIVE_ORDER);

    public String id, name, currency, note;
    public double saved, target;
    public long deadline;
    public int archived;

    /**
     * Only replaces saved; the row changes once the goal is passed to update or addTransaction.
     */
    public void setBalance(double v) {
        saved = v;
    }
}
