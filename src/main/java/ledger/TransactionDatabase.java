/*
 * Rewrites the amount, type and note of one row in the transactions table, matched by id, through
 * the writable database from the parent helper.
 */
package ledger;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class TransactionDatabase extends DatabaseHelper {

    public TransactionDatabase(final Context context) {
        super(context);
    }

    public boolean updateTransaction(final int id, final double amount, final String type, final String note) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("amount", amount);
        values.put("type", type);
        values.put("note", note);

        // Only the row with the given id is updated
        final int affected = db.update("transactions", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        // Returns false when no row has that id, for example -1 from a default Transaction.
        return (affected > 0);
    }

}
