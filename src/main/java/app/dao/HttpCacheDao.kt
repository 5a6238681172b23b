/*
 * Declares lookup, insert and prefix delete of HttpCache rows; DataRepository logs the delete's
 * Int result.
 */
package app.dao

import fenrato.locationtracker.familylocator.trackingapp.model.HttpCache

interface HttpCacheDao {

    fun findByUrl(url: String): ArrayList<HttpCache>

    fun insert(httpCache: HttpCache)

    fun deleteStartingWith(key: String): Int
}
