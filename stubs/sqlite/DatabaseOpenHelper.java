// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper: a real SQLite helper, optionally in the no-backup folder.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.OpenHelper;
import dbhelper.Callback;

import java.io.File;

public final class DatabaseOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final Callback cb;

    /**
     * allowDataLossOnRecovery is ignored here; the androidx helper may delete and recreate a
     * database it cannot open.
     */
    public DatabaseOpenHelper(Context ctx, String name, Callback cb, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        super(ctx, useNoBackupDirectory ? new File(ctx.getNoBackupFilesDir(), name).getPath() : name, null, cb.version);
        this.cb = cb;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        cb.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        cb.onUpgrade(db, oldV, newV);
    }
}
