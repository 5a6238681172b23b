package app.flows

import app.api.ApiService
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import strings.StringDecoder

internal suspend fun ApiService.uploadImgFlow(path: String): BaseResponse {
  val file = File(path)
  val requestBody = file.asRequestBody(StringDecoder.decode("", "").toMediaTypeOrNull())
  val image = MultipartBody.Part.createFormData(StringDecoder.decode("", ""), file.name, requestBody)
  return uploadImage(image)
}
