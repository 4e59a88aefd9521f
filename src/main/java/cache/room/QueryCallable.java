/*
 * Callable that runs one prepared Room query inside a transaction and maps the resulting cursor.
 * queryType 0 yields an ArrayList of ColorProgressEntity; any other value yields one Integer read
 * from the first column of the first row. Both branches close the cursor and release the query in
 * finally blocks before ending the transaction. After one call the query has been handed back to
 * Room's pool and must not be run again.
 */
package cache.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final int queryType;
    /**
     * Only its database field is used, to open the transaction and run the query.
     */
    public final ColorProgressDao dao;
    public final RoomSQLiteQuery query;

    public QueryCallable(ColorProgressDao colorAttributeDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.queryType = i;
        this.dao = colorAttributeDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Integer num;
        switch (this.queryType) {
            case 0: {
                RoomSQLiteQuery roomSQLiteQuery = this.query;
                RoomDatabase roomDatabase = this.dao.database;
                // setTransactionSuccessful is reached only if mapping finishes, so endTransaction
                // commits on success and rolls back when a read throws.
                roomDatabase.beginTransaction();
                ArrayList arrayList;
                try {
                    Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
                    try {
                        // Throws IllegalArgumentException if the result lacks a column, so the
                        // query must select all four names.
                        int paintIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintId");
                        int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
                        int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                        int colorJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorJson");
                        arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(paintIdIndex);
                            // finished is stored as an integer and any non-zero value maps to
                            // true, so 1 gives true and 0 gives false.
                            arrayList.add(new ColorProgressEntity(string, cursor.getLong(lastModifiedIndex), cursor.getInt(finishedIndex) != 0, cursor.getString(colorJsonIndex)));
                        }
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        roomSQLiteQuery.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
                return arrayList;
            }
            default: {
                RoomSQLiteQuery roomSQLiteQuery2 = this.query;
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery2, false);
                    try {
                        // An empty result yields 0 rather than null; for example, a query matching
                        // no rows returns 0.
                        if (cursor.moveToFirst()) {
                            num = Integer.valueOf(cursor.getInt(0));
                        } else {
                            num = 0;
                        }
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        roomSQLiteQuery2.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
                return num;
            }
        }
    }
}
