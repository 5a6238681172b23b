/*
 * Wraps updateUser in a request flow for MeVm with the stored user id; an empty nickname is sent
 * as null, and avatar passes unchanged.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import strings.StringDecoder

internal fun MeVm.updateUserFlow(
  nickname: String?, avatar: String?
) = RequestFlows.request(this, StringDecoder.decode("", ""), false) { api, _ -> api.updateUser(
  AppPreferences.userId,
  username = nickname?.ifEmpty { null },
  avatar = avatar
) }
