/*
 * Deletes BeLocatorIconColor rows for the key fixed at construction.
 */
package app.dao

class DeleteBeLocatorIconColorAction(
    private val repository: DataRepository,
    private val key: String
) {
   suspend operator fun invoke(){
        repository.database.beLocatorIconColorDao().deleteByKey(key)
    }
}
