package app.flows

import app.api.ApiService
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse

internal suspend fun ApiService.uploadImgFlow(path: String): BaseResponse {
  val file = File(path)
  val requestBody = file.asRequestBody(i0.i_2.a("", "").toMediaTypeOrNull())
  val image = MultipartBody.Part.createFormData(i0.i_2.a("", ""), file.name, requestBody)
  return uploadImage(image)
}
