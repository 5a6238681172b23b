/*
 * Request block that updates a binding. It ignores useCache and calls updateBinding with the
 * tracked user's id first, the signed-in user's id second, and the new name.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import entercode.TrackedUsers
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

/** BeLocatedUpdateNameJob's request: the name I give one who locates me (position/bindupdate username). */
class BeLocatedUpdateNameRequest(
    val viewModel: BeLocatedVm,
    private val request: TrackedUsers.Request
) : suspend (ApiService, Boolean) -> BaseResponse<Any> {
    override suspend fun invoke(api: ApiService, useCache: Boolean) =
        api.updateBinding(request.user.userid, AppPreferences.userId, username = request.name)
}
