// Stand-in for ActiveAndroid's Configuration (library not served): the database name and version.
package com.activeandroid;

import android.content.Context;

public final class Configuration {
    public final Context context;
    public final String databaseName;
    public final int databaseVersion;

    private Configuration(Context context, String databaseName, int databaseVersion) {
        this.context = context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    public static final class Builder {
        private final Context context;
        private String databaseName;
        private int databaseVersion = 1;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public Builder setDatabaseVersion(int databaseVersion) {
            this.databaseVersion = databaseVersion;
            return this;
        }

        /**
         * An unset name stays null here; ActiveAndroid's builder falls back to manifest meta-data
         * or a default.
         */
        public Configuration create() {
            return new Configuration(context, databaseName, databaseVersion);
        }
    }
}
