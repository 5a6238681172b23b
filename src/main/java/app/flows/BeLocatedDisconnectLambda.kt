/*
 * Calls updateBinding with userInfo.userid, then the stored AppPreferences.userId, null in the
 * other slots and 0 in the eighth.
 */
package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

internal suspend fun ApiService.disconnectFlow(
  userInfo: UserInfo
) = updateBinding(
  userInfo.userid,
  AppPreferences.userId,
  null,
  null,
  null,
  null,
  null,
  0,
  null
)
