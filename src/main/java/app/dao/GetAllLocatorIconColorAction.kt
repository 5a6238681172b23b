/*
 * Returns every LocatorIconColor row from the repository's database.
 */
package app.dao

class GetAllLocatorIconColorAction(
    private val repository: DataRepository
) {
   suspend operator fun invoke() = repository.database.locatorIconColorDao().getAll()
}
