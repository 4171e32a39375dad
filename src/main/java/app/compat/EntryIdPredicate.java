/*
 * A raw Predicate that matches an Expense whose id equals targetId; a null targetId matches
 * nothing.
 */
package app.compat;

import model.Expense;

import java.util.function.Predicate;

public final class EntryIdPredicate implements Predicate {
    public final String targetId;

    public EntryIdPredicate(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean test(Object entry) {
        return ((Expense) entry).id.equals(targetId);
    }
}
