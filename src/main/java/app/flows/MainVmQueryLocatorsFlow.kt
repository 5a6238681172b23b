/*
 * Queries the user's locator bindings through the API, sending the stored user id, the language
 * resolved from the current locale, the given key as md5, and the cache flag.
 */
package app.flows

import app.dao.AppPreferences
import locale.LocaleConfig
import locale.LocaleResolver
import app.api.ApiService

internal class MainVmQueryLocatorsFlow(
    private val key: String
) {
    suspend operator fun invoke(
        api: ApiService,
        useCache: Boolean
    ) = api.queryBinding(
        userid = AppPreferences.userId,
        lang = LocaleResolver.resolve(LocaleConfig.current),
        md5 = key,
        cache = useCache
    )
}
