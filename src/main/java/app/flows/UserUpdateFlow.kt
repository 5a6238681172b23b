package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

class UserUpdateFlow(private val param: String):BooleanCF<ApiService,UserInfo?>{
    override suspend fun invoke(flow: ApiService, checkCoordinates: Boolean): BaseResponse<UserInfo?> {
        return flow.updateUser(
            AppPreferences.getInstance().getUserToken(),
            null,
            null,
            null,
            param
        )
    }


}
