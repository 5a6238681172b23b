/*
 * Inserts the BeLocatorIconColor held by this action through the database's beLocatorIconColorDao;
 * each instance carries one colour, fixed when it is built.
 */
package app.dao

import fenrato.locationtracker.familylocator.trackingapp.model.BeLocatorIconColor

class InsertBeLocatorIconColorAction(
    private val repository: DataRepository,
    private val color : BeLocatorIconColor
) {
   suspend operator fun invoke(){
        repository.database.beLocatorIconColorDao().insertIconColor(color)
    }
}
