package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

class TimeListFlowCoroutine(private val viewModel: LocationListVm, private val index: Int, private val date:String):BooleanCF<ApiService, List<String>?>{
    override suspend fun invoke(flow: ApiService, checkCoordinates: Boolean): BaseResponse<List<String>?> {
        return flow.queryTimeline(
            AppPreferences.userId,
            viewModel.userInfo!!.userid,
            index.toString(),
            date,
            checkCoordinates
        )
    }

}
