/*
 * Supplies Room with a reusable write statement, with one parameter, whose SQL text comes from
 * StringDecoder; LocatorIconColorDaoImpl.deleteByKey acquires, binds, runs and releases it.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;

public final class DeleteLocatorIconColorStatement extends SharedSQLiteStatement {
    @Override // SharedSQLiteStatement
    public final String createQuery() {
        StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
    }

    public DeleteLocatorIconColorStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
