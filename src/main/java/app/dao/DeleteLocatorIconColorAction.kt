/*
 * Deletes LocatorIconColor rows for the key fixed at construction.
 */
package app.dao

class DeleteLocatorIconColorAction(
    private val repository: DataRepository,
    private val key: String
) {
   suspend operator fun invoke(){
        repository.database.locatorIconColorDao().deleteByKey(key)
    }
}
