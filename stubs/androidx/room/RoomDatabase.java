// Stand-in for Room's RoomDatabase (createOpenHelper is protected in the served class): h makes the open helper from the configuration's factory with the database's own schema callback.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class RoomDatabase {
    protected abstract SupportSQLiteOpenHelper.Callback createOpenCallback();

    public SupportSQLiteOpenHelper h(DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(createOpenCallback()).build());
    }
}
