package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register

class UserUpdateFlow(private val param: String):BooleanCF<ApiService,Register>{
    override suspend fun invoke(flow: ApiService, checkCoordinates: Boolean): BaseResponse<Register> {
        return flow.updateUser(
            AppPreferences.userId,
            null,
            null,
            null,
            param
        )
    }


}
