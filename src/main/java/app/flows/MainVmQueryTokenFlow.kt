package app.flows

import app.dao.AppPreferences
import app.api.ApiService

internal class MainVmQueryTokenFlow(
    private val key: String
) {
    suspend operator fun invoke(
        it: ApiService,
        perm: Boolean
    ) = it.queryUserToken(
        userid = AppPreferences.userId,
        cacheMd5 = key,
        useCache = perm
    )
}
