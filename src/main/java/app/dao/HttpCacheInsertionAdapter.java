/*
 * Binds one HttpCache entity to the twelve placeholders of an INSERT OR REPLACE for Room's
 * insertion calls, so a clash on a unique key replaces the old row.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;
import fenrato.locationtracker.familylocator.trackingapp.model.HttpCache;

public final class HttpCacheInsertionAdapter extends EntityInsertionAdapter<HttpCache> {
    public HttpCacheInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `HttpCache` (`md5`,`content`,`bak1`,`bak2`,`bak3`,`bak4`,`bak5`,`bak6`,`bak7`,`bak8`,`bak9`,`bak10`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, HttpCache httpCache) {
        // md5 and content are bound with bindString without a null check, unlike bak1 to bak5.
        statement.bindString(1, httpCache.getMd5());
        statement.bindString(2, httpCache.getContent());
        // bak1 to bak5 fill placeholders 3 to 7, and NULL is bound for a missing value. For
        // example, i = 2 binds bak3 at 5.
        String[] texts = {httpCache.getBak1(), httpCache.getBak2(), httpCache.getBak3(), httpCache.getBak4(), httpCache.getBak5()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                statement.bindNull(3 + i);
            } else {
                statement.bindString(3 + i, texts[i]);
            }
        }
        // bak6 to bak10 are primitive longs, so they fill 8 to 12 directly.
        long[] numbers = {httpCache.getBak6(), httpCache.getBak7(), httpCache.getBak8(), httpCache.getBak9(), httpCache.getBak10()};
        for (int i = 0; i < numbers.length; i++) {
            statement.bindLong(8 + i, numbers[i]);
        }
    }
}
