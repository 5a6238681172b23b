/*
 * Returns the first BeLocatorIconColor row for the stored key, or null.
 */
package app.dao

class GetBeLocatorIconColorAction(
    private val repository: DataRepository,
    private val key: String
) {
   suspend operator fun invoke() = (
       repository.database.beLocatorIconColorDao().findByKey(key)
   ).firstOrNull()
}
