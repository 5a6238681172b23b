/*
 * Builds a request flow on MeVm that wraps the file at path as a multipart form part and passes it
 * to uploadUserImage.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import strings.StringDecoder

internal fun MeVm.uploadImgFlow(path: String) = RequestFlows.request(this, StringDecoder.decode("", ""), false) { api, _ ->
  val file = File(path)
  // The file is not read here; asRequestBody streams it when the request body is written.
  val requestBody = file.asRequestBody(StringDecoder.decode("", "").toMediaTypeOrNull())
  // The part uses the file's own name as its filename.
  val image = MultipartBody.Part.createFormData(StringDecoder.decode("", ""), file.name, requestBody)
  api.uploadUserImage(image)
}
