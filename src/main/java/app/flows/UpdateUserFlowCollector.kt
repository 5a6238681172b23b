/*
 * Updates the user's name and avatar on the server, reading the user id from the app preferences
 * at call time; the useCache flag does not change the request.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register

class UpdateUserFlowCollector(private val username: String, private val avatar: String) : BooleanCF<ApiService, Register> {

    override suspend fun invoke(apiService: ApiService, useCache: Boolean): BaseResponse<Register> {
        return apiService.updateUser(
            AppPreferences.userId,
            username,
            avatar
        )
    }
}
