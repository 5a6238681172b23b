package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;
import fenrato.locationtracker.familylocator.trackingapp.model.HttpCache;

public final class HttpCacheDaoImpl implements HttpCacheDao {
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
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(httpCache);
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    @Override // app.dao.HttpCacheDao
    public final ArrayList findByUrl(String str) {
        StringDecoder.a("", "");
        v3.q_2 query = v3.q_2.h(1, StringDecoder.a("", ""));
        query.q(1, str);
        this.database.b();
        Cursor cursor = this.database.k(query);
        try {
            int columnIndex1 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex2 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex3 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex4 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex5 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex6 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex7 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex8 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex9 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex10 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex11 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int columnIndex12 = x3.b_2.a(cursor, StringDecoder.a("", ""));
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HttpCache httpCache = new HttpCache(cursor.isNull(columnIndex1) ? null : cursor.getString(columnIndex1), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4), cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5), cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6), cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7), cursor.getLong(columnIndex8), cursor.getLong(columnIndex9), cursor.getLong(columnIndex10), cursor.getLong(columnIndex11), cursor.getLong(columnIndex12));
                arrayList.add(httpCache);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override // app.dao.HttpCacheDao
    public final int deleteStartingWith(String str) {
        this.database.b();
        v3.s_2 sharedStatement = this.deleteStatement;
        z3.f_2 statement = sharedStatement.a();
        if (str == null) {
            statement.b0(1);
        } else {
            statement.q(1, str);
        }
        this.database.c();
        try {
            int count = statement.u();
            this.database.l();
            return count;
        } finally {
            this.database.i();
            sharedStatement.c(statement);
        }
    }
}
