package app.dao

class GetLocatorIconColorAction(
    private val repository: DataRepository,
    private val key: String
) {
   suspend operator fun invoke() = kotlin.collections.t.x(
       repository.database.locatorIconColorDao().findByKey(key)
   )
}
