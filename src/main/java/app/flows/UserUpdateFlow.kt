/*
 * Updates the stored user's record through ApiService.updateUser, sending the stored user id and
 * the account string with the three middle arguments null. The useCache flag is ignored.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register

class UserUpdateFlow(private val account: String):BooleanCF<ApiService,Register>{
    override suspend fun invoke(api: ApiService, useCache: Boolean): BaseResponse<Register> {
        return api.updateUser(
            AppPreferences.userId,
            null,
            null,
            null,
            account
        )
    }


}
