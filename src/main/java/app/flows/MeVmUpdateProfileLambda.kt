/*
 * Updates the stored user's nickname and, when an image path is given, the avatar, then refreshes
 * local state. With an image, the upload response is chained into updateUserFlow with the returned
 * URL; without one, updateUserFlow runs directly. Each valid response emits a Refresh notice,
 * saves the new name and avatar to AppPreferences, reloads user info and sends an FCM message when
 * the cached setting is non-empty.
 */
package app.flows

import app.dao.AppPreferences
import app.dao.SettingsHolder
import event.ChatMessage
import app.state.Notice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UploadedImg
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import strings.StringDecoder

internal suspend fun MeVm.updateProfile(textMessage: ChatMessage.TextMessage) {
  var newImageUrl = ""
  var uploadedImageUrl = ""

  // After the image upload, updates the profile with the uploaded image URL
  suspend fun uploadImageLambda(uploadImageResponse: BaseResponse<*>): Flow<Any?> {
    // An invalid or empty upload response yields an empty flow, so the profile update is skipped.
    if (!uploadImageResponse.isValid() || uploadImageResponse.data == null) return emptyFlow()
    val uploaded = uploadImageResponse.data as UploadedImg?
    val url = uploaded?.url ?: return emptyFlow()
    uploadedImageUrl = url
    newImageUrl = url
    return updateUserFlow(textMessage.nickname, uploadedImageUrl) ?: emptyFlow()
  }

  updateLoading(true)
  val flow: Flow<Any?> = when {
    textMessage.imagePath.isNullOrEmpty() -> updateUserFlow(textMessage.nickname, null)
    else -> uploadImgFlow(textMessage.imagePath!!).flatMapConcat(::uploadImageLambda)
  }
  // The catch step only resets loading; the error itself is dropped.
  flow.catch { updateLoading(false) }.collect { value ->
    updateLoading(false)
    val response = value as BaseResponse<*>
    if (!response.isValid()) return@collect
    emitEffect(Notice.Refresh)
    if (!textMessage.nickname.isNullOrEmpty()) AppPreferences.userName = textMessage.nickname
    // newImageUrl is set only after a successful upload, so a name-only update leaves the avatar
    // alone.
    if (newImageUrl.isNotEmpty()) AppPreferences.avatarUrl = newImageUrl
    loadUserInfo()
    val token = SettingsHolder.cacheSetting
    if (token.isNotEmpty()) {
      userRepository.sendFcmMessage(token, FcmMessage(StringDecoder.decode("", "")), null)
    }
  }
}
