/*
 * Requests the current user's token from the API, passing the given key as the cache md5 and
 * forwarding the cache flag.
 */
package app.flows

import app.dao.AppPreferences
import app.api.ApiService

internal class MainVmQueryTokenFlow(
    private val key: String
) {
    suspend operator fun invoke(
        api: ApiService,
        useCache: Boolean
    ) = api.queryUserToken(
        userid = AppPreferences.userId,
        cacheMd5 = key,
        useCache = useCache
    )
}
