/*
 * Reads and writes LocatorIconColor rows through Room. insertIconColor passes an entity to the
 * insertion adapter inside a transaction, and deleteByKey binds one key to the shared delete
 * statement. findByKey runs a pooled query with one parameter and getAll runs one with none; both
 * reads turn each cursor row into a LocatorIconColor with the same twelve-column mapping. Every
 * method asserts it is off the main thread before using the shared database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;
import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor;

public final class LocatorIconColorDaoImpl implements IconColorDao {
    /**
     * One database serves all four methods; the writes open and close their own transactions on
     * it.
     */
    public final RoomDatabase database;
    public final DeleteLocatorIconColorStatement deleteStatement;
    /**
     * Binds a LocatorIconColor's twelve fields to the insert statement; see bind in that class for
     * the parameter order.
     */
    public final LocatorIconColorInsertionAdapter insertionAdapter;

    public LocatorIconColorDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new LocatorIconColorInsertionAdapter(appDatabase);
        this.deleteStatement = new DeleteLocatorIconColorStatement(appDatabase);
    }

    @Override // app.dao.IconColorDao
    public final void insertIconColor(LocatorIconColor locatorIconColor) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // EntityInsertionAdapter.insert acquires its cached statement, binds this entity, runs
            // it and releases the statement; an exception here skips setTransactionSuccessful, so
            // endTransaction rolls back.
            this.insertionAdapter.insert(locatorIconColor);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.IconColorDao
    public final void deleteByKey(String str) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteStatement;
        // A SharedSQLiteStatement hands back its cached compiled statement when it is free, so the
        // release in the finally block is what lets the next call reuse it.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Null is bound as SQL NULL rather than passed to bindString, so a null key still runs the
        // statement.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded, so callers cannot tell whether any row matched.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override // app.dao.IconColorDao
    public final ArrayList findByKey(String str) {
        StringDecoder.decode("", "");
        // Pooled query with one argument slot, released in the finally block; the key is bound the
        // same null-aware way as in deleteByKey.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            // Indexes are resolved once before the loop; any missing column throws
            // IllegalArgumentException before a row is read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak1Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak2Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak3Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak4Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak5Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak6Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak7Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak8Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak9Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak10Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            // Sized from the row count: three matching rows give a list of capacity three, and no
            // rows give an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order must match the LocatorIconColor constructor: a nullable text id,
                // an int column, five nullable text columns, then five long columns read without
                // null checks.
                LocatorIconColor locatorIconColor = new LocatorIconColor(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getInt(colorIndex), cursor.isNull(bak1Index) ? null : cursor.getString(bak1Index), cursor.isNull(bak2Index) ? null : cursor.getString(bak2Index), cursor.isNull(bak3Index) ? null : cursor.getString(bak3Index), cursor.isNull(bak4Index) ? null : cursor.getString(bak4Index), cursor.isNull(bak5Index) ? null : cursor.getString(bak5Index), cursor.getLong(bak6Index), cursor.getLong(bak7Index), cursor.getLong(bak8Index), cursor.getLong(bak9Index), cursor.getLong(bak10Index));
                arrayList.add(locatorIconColor);
            }
            return arrayList;
        } finally {
            // Closing the cursor before releasing the query frees both resources even when mapping
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.IconColorDao
    public final ArrayList getAll() {
        StringDecoder.decode("", "");
        // Zero argument slots, since this query binds nothing; otherwise it follows findByKey step
        // for step.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 0);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak1Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak2Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak3Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak4Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak5Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak6Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak7Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak8Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak9Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int bak10Index = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            // Holds every row the query returns, in cursor order; an empty table gives an empty
            // list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LocatorIconColor locatorIconColor = new LocatorIconColor(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getInt(colorIndex), cursor.isNull(bak1Index) ? null : cursor.getString(bak1Index), cursor.isNull(bak2Index) ? null : cursor.getString(bak2Index), cursor.isNull(bak3Index) ? null : cursor.getString(bak3Index), cursor.isNull(bak4Index) ? null : cursor.getString(bak4Index), cursor.isNull(bak5Index) ? null : cursor.getString(bak5Index), cursor.getLong(bak6Index), cursor.getLong(bak7Index), cursor.getLong(bak8Index), cursor.getLong(bak9Index), cursor.getLong(bak10Index));
                arrayList.add(locatorIconColor);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
