package app.flows

import app.api.ApiService
import app.dao.AppPreferences

/** Stops my locating [userid]: my side of our binding ends (position/bindupdate relation=0). */
class MapRemoveItemRequestLambda(private val userid: String) : suspend (ApiService, Boolean) -> fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse<Any> {
    override suspend fun invoke(api: ApiService, useCache: Boolean) = api.updateBinding(AppPreferences.userId, userid, relation = 0)
}
