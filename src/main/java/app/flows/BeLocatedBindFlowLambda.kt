/*
 * Sends a bind request that links the current account to another user, using the invite code from
 * the view model's current state plus stored credentials.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

//api.bindPosition
class BeLocatedBindFlowLambda(private val vm: BeLocatedVm) {
    suspend operator fun invoke(api:ApiService, debug:Boolean): BaseResponse<Any> {
        vm.state.value.newUserInfo.let {newUserInfo->
            AppPreferences.run {
                // With AppPreferences as the receiver, the auth token, account id and token are
                // all read from preferences when the call is made.
                return api.bindPosition(getAuthToken(), getAccountId(), newUserInfo.invitecode, token)
            }
        }
    }
}
