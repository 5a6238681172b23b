/*
 * Returns the first LocatorIconColor row for the stored key, or null.
 */
package app.dao

class GetLocatorIconColorAction(
    private val repository: DataRepository,
    private val key: String
) {
   suspend operator fun invoke() = (
       repository.database.locatorIconColorDao().findByKey(key)
   ).firstOrNull()
}
