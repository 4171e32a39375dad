// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Factory: makes an open helper.
package db;

public interface OpenHelperFactory {
    OpenHelper createDatabase(Configuration configuration);
}
