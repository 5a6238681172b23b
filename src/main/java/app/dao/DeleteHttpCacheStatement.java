/*
 * Shared delete of the HttpCache rows whose md5 begins with the bound text; a % or _ in that text
 * acts as a LIKE wildcard.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;

public final class DeleteHttpCacheStatement extends SharedSQLiteStatement {
    public DeleteHttpCacheStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `HttpCache` WHERE `md5` LIKE ? || '%'";
    }
}
