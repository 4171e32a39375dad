// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Callback: schema version and creation.
package dbhelper;

import android.database.sqlite.SQLiteDatabase;

public abstract class Callback {
    public final int version;

    public Callback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    /**
     * Does nothing by default, while androidx declares onUpgrade abstract.
     */
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
    }
}
