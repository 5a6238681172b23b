/*
 * Storage calls for BeLocatorIconColor records: add one, list all, or find or delete those under a
 * key.
 */
package app.dao

import fenrato.locationtracker.familylocator.trackingapp.model.BeLocatorIconColor

interface BeLocatorIconColorDao {
    fun insertIconColor(beLocatorIconColor: BeLocatorIconColor)

    fun findByKey(key: String): ArrayList<BeLocatorIconColor>

    fun getAll(): ArrayList<BeLocatorIconColor>

    fun deleteByKey(key: String)
}
