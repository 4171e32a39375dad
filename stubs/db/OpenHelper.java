// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper: opens a writable database.
package db;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();
}
