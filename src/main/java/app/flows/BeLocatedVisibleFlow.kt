/*
 * Sends a binding update for one user to the API, turning the visible flag into a display value of
 * 1 when true and 0 when false.
 */
package app.flows

import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import app.api.ApiService

internal class BeLocatedVisibleFlow(
    private val info: UserInfo,
    private val visible: Boolean
) {
    suspend operator fun invoke(
        api: ApiService,
        useCache: Boolean
    ) = api.updateBinding(
        bindid = info.userid,
        userid = AppPreferences.userId,
        display = if (visible) 1 else 0,
    )
}
