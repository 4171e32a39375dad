// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration: a database name and its callback.
package db;

import dbhelper.Callback;

public final class Configuration {
    public final String name;
    public final Callback callback;

    public Configuration(String name, Callback callback) {
        this.name = name;
        this.callback = callback;
    }
}
