// Stand-in for Room's RoomConnectionManager (internal in the served library): holds the opened database g.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomConnectionManager {
    public SupportSQLiteDatabase g;
}
