/*
 * Request step that updates the stored user's record with the given token. The useCache flag is
 * not used.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register

class UpdateUserFlow(private val token:String) : BooleanCF<ApiService, Register> {
    override suspend fun invoke(api: ApiService,useCache:Boolean) =
        api.updateUser(AppPreferences.userId, token = token)
}
