/*
 * Maps Expense goals and Transaction rows to the two SQLite tables DatabaseHelper creates, getting
 * the database from the helper on each call. Goals are keyed by a text id, and transactions point
 * back to it through the reference column. insert, addTransaction and delete keep the two tables
 * in step: a new goal always gets a CREATED transaction, each transaction rewrites its goal row,
 * and deleting a goal removes its transactions first.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import ledger.Transaction;
import ledger.TransactionType;

import model.Expense;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Reads and writes goals and their transactions in goals.db.
 */
public final class ExpenseRepository {
    private final DatabaseHelper helper;

    public ExpenseRepository(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * A goal without an id gets a random UUID here, written back into e so the caller can use it
     * afterwards.
     */
    public void insert(Expense e) {
        if (e.id == null) {
            e.id = UUID.randomUUID().toString();
        }
        helper.getWritableDatabase().insert("goals", null, values(e));
        // Records the starting saved amount as a transaction, which also rewrites the
        // just-inserted row with the same values.
        addTransaction(e, e.saved, TransactionType.CREATED, "");
    }

    public void update(Expense e) {
        // Matches by id only, so a goal that was never inserted updates nothing and is not
        // created.
        helper.getWritableDatabase().update("goals", values(e), "id = ?", new String[]{e.id});
    }

    public Expense getExpense(String id) {
        // Ids are primary keys, so at most one row comes back; the result is null when there is
        // none.
        ArrayList<Expense> found = goals("id = ?", id);
        return found.isEmpty() ? null : found.get(0);
    }

    public ArrayList<Expense> getActiveExpenses() {
        // Active means archived is 0, and getArchivedExpenses asks for 1.
        return goals("archived = ?", "0");
    }

    public ArrayList<Expense> getArchivedExpenses() {
        return goals("archived = ?", "1");
    }

    /**
     * Returns the newest transaction first, and ties on timestamp fall back to the larger
     * autoincrement id, so the later insert comes first. An unknown goal id gives an empty list.
     */
    public ArrayList<Transaction> getTransactions(String goalId) {
        ArrayList<Transaction> list = new ArrayList<>();
        // Columns in table order: id, type, amount, note, timestamp, reference.
        try (Cursor c = helper.getReadableDatabase().query("transactions", null, "reference = ?",
                new String[]{goalId}, null, null, "timestamp DESC, id DESC")) {
            while (c.moveToNext()) {
                Transaction t = new Transaction();
                t.id = c.getInt(0);
                t.type = c.getString(1);
                t.amount = c.getDouble(2);
                t.note = c.getString(3);
                t.timestamp = c.getLong(4);
                t.reference = c.getString(5);
                list.add(t);
            }
        }
        return list;
    }

    /**
     * The id column is left out so SQLite assigns it, and timestamp is the current wall-clock
     * time. The closing update(goal) saves the goal as it is in memory, so a balance change made
     * before this call is stored together with the transaction.
     */
    public void addTransaction(Expense goal, double amount, TransactionType type, String note) {
        ContentValues v = new ContentValues();
        v.put("type", type.label);
        v.put("amount", amount);
        v.put("note", note);
        v.put("timestamp", System.currentTimeMillis());
        v.put("reference", goal.id);
        helper.getWritableDatabase().insert("transactions", null, v);
        update(goal);
    }

    /**
     * Transactions go first, matched by reference, then the goal row. Neither step fails when
     * nothing matches.
     */
    public void delete(Expense e) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("transactions", "reference = ?", new String[]{e.id});
        db.delete("goals", "id = ?", new String[]{e.id});
    }

    /**
     * Shared reader for the three goal lookups; where has one placeholder, which is bound to arg.
     */
    private ArrayList<Expense> goals(String where, String arg) {
        ArrayList<Expense> list = new ArrayList<>();
        // Columns in table order, as DatabaseHelper creates them.
        try (Cursor c = helper.getReadableDatabase().query("goals", null, where, new String[]{arg}, null, null, null)) {
            while (c.moveToNext()) {
                Expense e = new Expense();
                e.id = c.getString(0);
                e.name = c.getString(1);
                e.saved = c.getDouble(2);
                e.target = c.getDouble(3);
                e.currency = c.getString(4);
                e.deadline = c.getLong(5);
                e.note = c.getString(6);
                e.archived = c.getInt(7);
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Used by both insert and update; on update the id column is rewritten with its own value.
     */
    private static ContentValues values(Expense e) {
        ContentValues v = new ContentValues();
        v.put("id", e.id);
        v.put("name", e.name);
        v.put("saved", e.saved);
        v.put("target", e.target);
        v.put("currency", e.currency);
        v.put("deadline", e.deadline);
        v.put("note", e.note);
        v.put("archived", e.archived);
        return v;
    }
}
