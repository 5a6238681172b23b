package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register

class UpdateUserFlowCollector(private val newValue: String, private val extraValue: String) : BooleanCF<ApiService, Register> {

    override suspend fun invoke(apiService: ApiService, flag: Boolean): BaseResponse<Register> {
        return apiService.updateUser(
            AppPreferences.userId,
            newValue,
            extraValue
        )
    }
}
