package app.flows

import app.dao.AppPreferences
import m6.LocaleConfig
import m6.LocaleHelper
import app.api.ApiService

internal class MainVmQueryLocatorsFlow(
    private val key: String
) {
    suspend operator fun invoke(
        it: ApiService,
        perm: Boolean
    ) = it.queryBindingWithDefaults(
        userId = AppPreferences.current.userId(),
        language = LocaleHelper.localize(LocaleConfig.locale),
        key = key,
        permission = perm
    )
}
