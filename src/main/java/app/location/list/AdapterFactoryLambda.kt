/*
 * Each invoke builds a new LocationPagingSource from the module's context, repository and entries
 * plus the stored arguments.
 */
package app.location.list

class AdapterFactoryLambda(private val module: LocationModule, private val bindId: String, private val day: String, private val lang: String, private val useCache: Boolean) :
    () -> Any {

    override fun invoke(): Any {
        return LocationPagingSource(module.context, bindId, day, lang, module.repository, useCache, module.entries)
    }
}
