/*
 * Holds the database that the action classes reach through, and clears HTTP cache rows whose key
 * starts with a given prefix.
 */
package app.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase
import strings.StringDecoder

class DataRepository(val database: AppDatabase) {
    /**
     * Runs on the IO dispatcher, then logs the count the DAO returns.
     */
    suspend fun deleteCacheStartWith(key: String) = withContext(Dispatchers.IO) {
        val deletedCount = database.httpCacheDao().deleteStartingWith(key)

        Logger.log(StringDecoder.decode("", "") + deletedCount)
    }
}
