package app.flows

import app.api.ApiService
import app.dao.AppPreferences

internal suspend fun ApiService.updateUserFlow(
  nickname: String
) = updateUser(
  AppPreferences.currentUserId(),
  gender = null,
  birthday = null,
  nickname = nickname,
  uri = null
)
