package app.dao

class GetBeLocatorIconColorAction(
    private val repository: DataRepository,
    private val key: String
) {
   suspend operator fun invoke() = kotlin.collections.t.x(
       repository.database.beLocatorIconColorDao().findByKey(key)
   )
}
