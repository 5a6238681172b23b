/*
 * Declares insert, key lookup, full listing and key delete for LocatorIconColor rows; a key lookup
 * returns a list, not one row.
 */
package app.dao

import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor

interface IconColorDao {
    fun insertIconColor(locatorIconColor: LocatorIconColor)

    fun findByKey(key: String): ArrayList<LocatorIconColor>


    fun getAll(): ArrayList<LocatorIconColor>


    fun deleteByKey(key: String)
}
