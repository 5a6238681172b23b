/*
 * Uploads the image at the given path as a single multipart form part and returns the server's
 * response.
 */
package app.flows

import app.api.ApiService
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UploadedImg
import strings.StringDecoder
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadImgFlowCollector(private val imagePath: String) {

    suspend operator fun invoke(apiService: ApiService, useCache: Boolean): BaseResponse<UploadedImg> {
        val file = File(imagePath)
        // The file is read into the request body only when the request is written, so a missing
        // path fails at send time rather than here.
        val requestFile = file.asRequestBody(StringDecoder.decode("", "").toMediaType())
        val imagePart = MultipartBody.Part.createFormData(StringDecoder.decode("", ""), file.name, requestFile)
        return apiService.uploadUserImage(imagePart)
    }
}
