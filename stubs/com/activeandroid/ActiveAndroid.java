// Stand-in for ActiveAndroid (ORM, not served): opens the configured database at its version.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class ActiveAndroid {
    private static SQLiteDatabase database;
    private static boolean loggingEnabled;

    public static synchronized void initialize(Configuration configuration) {
        if (database != null) database.close();
        // Only opens the file and sets its version; ActiveAndroid also creates model tables.
        database = configuration.context.openOrCreateDatabase(configuration.databaseName, Context.MODE_PRIVATE, null);
        database.setVersion(configuration.databaseVersion);
        if (loggingEnabled) Log.i("ActiveAndroid", "Opened " + configuration.databaseName);
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return database;
    }
}
