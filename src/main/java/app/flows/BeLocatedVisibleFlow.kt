package app.flows

import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import app.api.ApiService

internal class BeLocatedVisibleFlow(
    private val info: UserInfo,
    private val v: Boolean
) {
    suspend operator fun invoke(
        it: ApiService,
        perm: Boolean
    ) = it.updateBinding(
        bindid = info.userid,
        userid = AppPreferences.userId,
        display = if (v) 1 else 0,
    )
}
