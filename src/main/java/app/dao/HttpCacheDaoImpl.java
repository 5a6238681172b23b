/*
 * Stores and reads HttpCache rows through Room. insert writes one entity inside a transaction via
 * the insertion adapter. findByUrl runs a pooled query with one parameter and maps every cursor
 * row into an HttpCache. deleteStartingWith reuses the cached delete statement and reports how
 * many rows it removed. All three methods share one RoomDatabase, and each asserts it is off the
 * main thread before touching it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;
import fenrato.locationtracker.familylocator.trackingapp.model.HttpCache;

public final class HttpCacheDaoImpl implements HttpCacheDao {
    /**
     * Shared by every method; its transaction calls must pair, and each begin here is matched by
     * an end in a finally block.
     */
    public final RoomDatabase database;
    public final HttpCacheInsertionAdapter insertionAdapter;
    public final DeleteHttpCacheStatement deleteStatement;

    public HttpCacheDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new HttpCacheInsertionAdapter(appDatabase);
        this.deleteStatement = new DeleteHttpCacheStatement(appDatabase);
        new AtomicBoolean(false);
    }

    @Override // app.dao.HttpCacheDao
    public final void insert(HttpCache httpCache) {
        // Throws when called on the main thread unless the database allows it, so callers must run
        // these methods on a worker thread.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(httpCache);
            // Without this mark, endTransaction below rolls the insert back; an exception from
            // insert skips it, so a failed write leaves no partial row.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.HttpCacheDao
    public final ArrayList findByUrl(String str) {
        StringDecoder.decode("", "");
        // Taken from Room's query pool with one argument slot; the finally block must release it
        // so the pool can reuse it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 1);
        query.bindString(1, str);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            // Each index lookup throws IllegalArgumentException when the result set lacks that
            // column, so the query text and these twelve names must stay in step.
            int columnIndex1 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Constructor argument order matters: seven text columns, each turned into null
                // when the cell is NULL, then five columns read as long without a null check.
                HttpCache httpCache = new HttpCache(cursor.isNull(columnIndex1) ? null : cursor.getString(columnIndex1), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4), cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5), cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6), cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7), cursor.getLong(columnIndex8), cursor.getLong(columnIndex9), cursor.getLong(columnIndex10), cursor.getLong(columnIndex11), cursor.getLong(columnIndex12));
                arrayList.add(httpCache);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.HttpCacheDao
    public final int deleteStartingWith(String str) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = this.deleteStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            // Returns the number of rows affected: if two rows match, count is 2 and the
            // transaction then commits.
            int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
            sharedStatement.release(statement);
        }
    }
}
