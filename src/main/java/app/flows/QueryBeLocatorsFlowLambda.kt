package app.flows

import app.api.ApiService
import app.config.LocaleConfig
import app.config.LocaleKey
import app.dao.AppPreferences

class QueryBeLocatorsFlowLambda(val userId:String) {
    suspend operator fun invoke(api:ApiService, flag:Boolean): Any {
        val token = AppPreferences.getAuthToken()
        val locale = LocaleConfig.get(LocaleKey.CURRENT)
        return api.queryBindingWithDefaults(token, locale=locale, userid=userId, debug=flag)
    }
}
