/*
 * Queries the timeline of the view model's selected user on behalf of the stored user. It passes
 * the timezone offset as text, a cache hash and the cache flag supplied by the caller.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

class TimeListFlowCoroutine(private val viewModel: LocationListVm, private val timezoneOffset: Int, private val cacheMd5:String):BooleanCF<ApiService, List<String>?>{
    override suspend fun invoke(api: ApiService, useCache: Boolean): BaseResponse<List<String>?> {
        return api.queryTimeline(
            AppPreferences.userId,
            viewModel.userInfo!!.userid,
            timezoneOffset.toString(),
            cacheMd5,
            useCache
        )
    }

}
