/*
 * Retrofit interface for a single form-encoded POST carrying the tokens, data, pkg and version
 * strings.
 */
package app.api

import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PushApi {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, dropping
     * any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/gapi/send")
    suspend fun send(
        @Field("tokens") tokens: String,
        @Field("data") data: String,
        @Field("pkg") pkg: String,
        @Field("version") version: String
    ): BaseResponse<Any>

}
