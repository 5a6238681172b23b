/*
 * Fetches the users bound to the given user id, passing the resolved locale and the caller's cache
 * flag to the query.
 */
package app.flows

import app.api.ApiService
import locale.LocaleConfig
import locale.LocaleResolver
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

class QueryBeLocatorsFlowLambda(val userId:String) {
    suspend operator fun invoke(api:ApiService, useCache:Boolean): BaseResponse<List<UserInfo>> {
        // The locale is resolved on each call, so the current config is used.
        val locale = LocaleResolver.resolve(LocaleConfig.current)
        return api.queryBinding(bindid = userId, lang = locale, cache = useCache)
    }
}
