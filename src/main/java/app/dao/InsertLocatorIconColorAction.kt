/*
 * Inserts the LocatorIconColor held by this action through the database's locatorIconColorDao;
 * each instance carries one colour, fixed when built.
 */
package app.dao

import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor

class InsertLocatorIconColorAction(
    private val repository: DataRepository,
    private val color : LocatorIconColor
) {
   suspend operator fun invoke(){
        repository.database.locatorIconColorDao().insertIconColor(color)
    }
}
