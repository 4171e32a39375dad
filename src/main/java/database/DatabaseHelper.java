/*
 * Names the database file and schema version for SQLiteOpenHelper, which calls onCreate to build
 * both tables the first time the file is opened. goals rows use a text id, while transactions get
 * an autoincrement id and link to a goal through reference.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens goals.db with the goals table and the transactions recorded against them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "goals.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order is the order ExpenseRepository reads by index. A new column must go at
        // the end, or the reader must change with it.
        db.execSQL("CREATE TABLE goals(id TEXT PRIMARY KEY, name TEXT, saved REAL, target REAL, currency TEXT,"
                + " deadline INTEGER, note TEXT, archived INTEGER)");
        db.execSQL("CREATE TABLE transactions(id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, amount REAL,"
                + " note TEXT, timestamp INTEGER, reference TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
