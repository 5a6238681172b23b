package app.flows

import androidx.compose.animation.core.f0_2
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import strings.StringDecoder

internal fun MeVm.updateUserFlow(
  nickname: String?, avatar: String?
) = f0_2.e(this, StringDecoder.decode("", ""), false) { api, _ -> api.updateUser(
  AppPreferences.userId,
  username = nickname?.ifEmpty { null },
  avatar = avatar
) }
