/*
 * Returns every BeLocatorIconColor row from the repository's database.
 */
package app.dao

class GetAllBeLocatorIconColorAction(
    private val repository: DataRepository
) {
   suspend operator fun invoke() = repository.database.beLocatorIconColorDao().getAll()
}
