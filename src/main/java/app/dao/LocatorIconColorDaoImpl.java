package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;
import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor;

public final class LocatorIconColorDaoImpl implements IconColorDao {
    public final RoomDatabase database;
    public final DeleteLocatorIconColorStatement deleteStatement;
    public final LocatorIconColorInsertionAdapter insertionAdapter;

    public LocatorIconColorDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new LocatorIconColorInsertionAdapter(appDatabase);
        this.deleteStatement = new DeleteLocatorIconColorStatement(appDatabase);
    }

    @Override // app.dao.IconColorDao
    public final void insertIconColor(LocatorIconColor locatorIconColor) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(locatorIconColor);
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    @Override // app.dao.IconColorDao
    public final void deleteByKey(String str) {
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
            statement.u();
            this.database.l();
        } finally {
            this.database.i();
            sharedStatement.c(statement);
        }
    }

    @Override // app.dao.IconColorDao
    public final ArrayList findByKey(String str) {
        StringDecoder.a("", "");
        v3.q_2 query = v3.q_2.h(1, StringDecoder.a("", ""));
        if (str == null) {
            query.b0(1);
        } else {
            query.q(1, str);
        }
        this.database.b();
        Cursor cursor = this.database.k(query);
        try {
            int userIdIndex = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int colorIndex = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak1Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak2Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak3Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak4Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak5Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak6Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak7Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak8Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak9Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak10Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LocatorIconColor locatorIconColor = new LocatorIconColor(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getInt(colorIndex), cursor.isNull(bak1Index) ? null : cursor.getString(bak1Index), cursor.isNull(bak2Index) ? null : cursor.getString(bak2Index), cursor.isNull(bak3Index) ? null : cursor.getString(bak3Index), cursor.isNull(bak4Index) ? null : cursor.getString(bak4Index), cursor.isNull(bak5Index) ? null : cursor.getString(bak5Index), cursor.getLong(bak6Index), cursor.getLong(bak7Index), cursor.getLong(bak8Index), cursor.getLong(bak9Index), cursor.getLong(bak10Index));
                arrayList.add(locatorIconColor);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override // app.dao.IconColorDao
    public final ArrayList getAll() {
        StringDecoder.a("", "");
        v3.q_2 query = v3.q_2.h(0, StringDecoder.a("", ""));
        this.database.b();
        Cursor cursor = this.database.k(query);
        try {
            int userIdIndex = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int colorIndex = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak1Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak2Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak3Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak4Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak5Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak6Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak7Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak8Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak9Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            int bak10Index = x3.b_2.a(cursor, StringDecoder.a("", ""));
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LocatorIconColor locatorIconColor = new LocatorIconColor(cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getInt(colorIndex), cursor.isNull(bak1Index) ? null : cursor.getString(bak1Index), cursor.isNull(bak2Index) ? null : cursor.getString(bak2Index), cursor.isNull(bak3Index) ? null : cursor.getString(bak3Index), cursor.isNull(bak4Index) ? null : cursor.getString(bak4Index), cursor.isNull(bak5Index) ? null : cursor.getString(bak5Index), cursor.getLong(bak6Index), cursor.getLong(bak7Index), cursor.getLong(bak8Index), cursor.getLong(bak9Index), cursor.getLong(bak10Index));
                arrayList.add(locatorIconColor);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.j();
        }
    }
}
