/*
 * Declares a Retrofit interface to the app's backend. Each suspend method is one POST to a
 * relative path, sent as form fields (or as multipart for the upload), and decoded into a
 * BaseResponse that wraps a typed payload. The calls suspend until a response arrives, so they
 * must run inside a coroutine. Several query methods also carry cacheMd5 and useCache fields next
 * to their normal arguments.
 */
package app.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Address
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UploadedImg
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import strings.StringDecoder

@Suppress("unused")
interface ApiService {

    /**
     * Retrofit leaves a field out of the form body when its value is null, so avatar is sent only
     * when given.
     */
    @FormUrlEncoded
    @POST("user/register")
    suspend fun registerUser(
        @Field("username") username: String,
        @Field("device") device: String,
        @Field("token") token: String,
        @Field("avatar") avatar: String? = null
    ): BaseResponse<Register>

    /**
     * All four fields are optional, so a call with no arguments sends an empty form. A Boolean is
     * written as its text, true or false.
     */
    @FormUrlEncoded
    @POST("user/querytoken")
    suspend fun queryUserToken(
        @Field("userid") userid: String? = null,
        @Field("bindid") bindid: String? = null,
        @Field("cacheMd5") cacheMd5: String? = null,
        @Field("useCache") useCache: Boolean? = null,
    ): BaseResponse<List<UserInfo>>

    @FormUrlEncoded
    @POST("position/bind")
    suspend fun bindPosition(
        @Field("bindid") bindid: String,
        @Field("bindname") bindname: String,
        @Field("invitecode") invitecode: String,
        @Field("bindavatar") bindavatar: String
    ): BaseResponse<Any>

    /**
     * Only userid is required. Each other field is sent only when it is non-null, so a call
     * carries just the attributes it passes.
     */
    @FormUrlEncoded
    @POST("user/update")
    suspend fun updateUser(
        @Field("userid") userid: String,
        @Field("username") username: String? = null,
        @Field("avatar") avatar: String? = null,
        @Field("device") device: String? = null,
        @Field("account") account: String? = null,
        @Field("token") token: String? = null,
    ): BaseResponse<Register>

    /**
     * The caller builds the file part. pkg defaults to a body whose text and media type both come
     * from StringDecoder; if that type does not parse, toMediaTypeOrNull returns null and the part
     * has no content type. debug is left out when null.
     */
    @Multipart
    @POST("user/upload")
    suspend fun uploadUserImage(
        @Part file: MultipartBody.Part,
        @Part("pkg") pkg: RequestBody = StringDecoder.decode("", "").toRequestBody(StringDecoder.decode("", "").toMediaTypeOrNull()),
        @Part("debug") debug: RequestBody? = null,
    ): BaseResponse<UploadedImg>

    @FormUrlEncoded
    @POST("position/del")
    suspend fun deletePosition(
        @Field("userid") userid: String,
        @Field("bindid") bindid: String
    ): BaseResponse<Any>

    /**
     * userid and bindid are always sent, and every other field, the Int ones included, only when
     * non-null. For example, passing just display = 1 sends userid, bindid and display.
     */
    @FormUrlEncoded
    @POST("position/bindupdate")
    suspend fun updateBinding(
        @Field("userid") userid: String,
        @Field("bindid") bindid: String,
        @Field("username") username: String? = null,
        @Field("bindname") bindname: String? = null,
        @Field("useravatar") useravatar: String? = null,
        @Field("bindavatar") bindavatar: String? = null,
        @Field("relation") relation: Int? = null,
        @Field("bindrelation") bindrelation: Int? = null,
        @Field("display") display: Int? = null
    ): BaseResponse<Any>

    /**
     * lang is required even though it follows optional fields, so Kotlin callers must name it or
     * pass the arguments in order. md5 and cache go out under the wire names cacheMd5 and
     * useCache.
     */
    @FormUrlEncoded
    @POST("v2/position/bindquery")
    suspend fun queryBinding(
        @Field("userid") userid: String? = null,
        @Field("bindid") bindid: String? = null,
        @Field("lang")lang: String,
        @Field("cacheMd5") md5: String? = null,
        @Field("useCache") cache: Boolean? = null,
    ): BaseResponse<List<UserInfo>>

    /**
     * Every field is required, and the Int and Long values are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("v2/position/report")
    suspend fun reportPosition(
        @Field("userid") userid: String,
        @Field("position") position: String,
        @Field("battery") battery: Int,
        @Field("charge") charge: Int,
        @Field("timeline") timeline: Long,
        @Field("lasttimeline") lasttimeline: Long
    ): BaseResponse<Any>

    /**
     * pkg has a default but comes first, so a caller relying on that default must pass errtype and
     * userid by name.
     */
    @FormUrlEncoded
    @POST("stats/feedback")
    suspend fun reportFeedback(
        @Field("pkg") pkg: String = StringDecoder.decode("", ""),
        @Field("errtype") errtype: Int,
        @Field("userid") userid: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("user/query")
    suspend fun queryUser(
        @Field("invitecode") invitecode: String
    ): BaseResponse<UserInfo>

    /**
     * Unlike the earlier queries, cacheMd5 is required here and useCache has no default, so it
     * must be passed even when null. The payload list itself may be null.
     */
    @FormUrlEncoded
    @POST("v2/position/timelist")
    suspend fun queryTimeline(
        @Field("userid") userid: String,
        @Field("bindid") bindid: String,
        @Field("timezone") timezone: String,
        @Field("cacheMd5") cacheMd5: String,
        @Field("useCache") useCache: Boolean?,
    ): BaseResponse<List<String>?>

    @FormUrlEncoded
    @POST("maps/geocoding")
    suspend fun geocode(
        @Field("position") position: String,
        @Field("lang") lang: String,
        @Field("cacheMd5") cacheMd5: String,
        @Field("useCache") useCache: Boolean?,
    ): BaseResponse<Address>

    /**
     * This is a paged listing driven by page and limit. Every field except useCache is non-null
     * and always sent; useCache is dropped when null.
     */
    @FormUrlEncoded
    @POST("v2/position/list")
    suspend fun listPositions(
        @Field("userid") userid: String,
        @Field("bindid") bindid: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int,
        @Field("timeday") timeday: String,
        @Field("timezone") timezone: String,
        @Field("lang") lang: String,
        @Field("cacheMd5") cacheMd5: String,
        @Field("useCache") useCache: Boolean?,
    ): BaseResponse<List<LocationInfo>>

}
