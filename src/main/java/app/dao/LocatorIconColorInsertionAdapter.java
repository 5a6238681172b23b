/*
 * Turns a LocatorIconColor into the twelve positional parameters of Room's insert statement, whose
 * SQL text comes from StringDecoder. EntityInsertionAdapter calls createQuery when it compiles the
 * statement, and calls bind for each entity before running it.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;
import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor;

public final class LocatorIconColorInsertionAdapter extends EntityInsertionAdapter {
    @Override // EntityInsertionAdapter
    public final String createQuery() {
        return StringDecoder.decode("", "");
    }

    public LocatorIconColorInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        LocatorIconColor locatorIconColor = (LocatorIconColor) obj;
        if (locatorIconColor.getUserId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, locatorIconColor.getUserId());
        }
        // The int color widens to long without changing its value, so -16777216 is stored as
        // -16777216.
        statement.bindLong(2, locatorIconColor.getColor());
        // Text fields bak1 to bak5 take positions 3 to 7, and a null field is bound as SQL NULL.
        if (locatorIconColor.getBak1() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, locatorIconColor.getBak1());
        }
        if (locatorIconColor.getBak2() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, locatorIconColor.getBak2());
        }
        if (locatorIconColor.getBak3() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, locatorIconColor.getBak3());
        }
        if (locatorIconColor.getBak4() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, locatorIconColor.getBak4());
        }
        if (locatorIconColor.getBak5() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, locatorIconColor.getBak5());
        }
        // Positions 8 to 12 take bak6 to bak10 through bindLong, with no null branch.
        statement.bindLong(8, locatorIconColor.getBak6());
        statement.bindLong(9, locatorIconColor.getBak7());
        statement.bindLong(10, locatorIconColor.getBak8());
        statement.bindLong(11, locatorIconColor.getBak9());
        statement.bindLong(12, locatorIconColor.getBak10());
    }
}
