/*
 * Declares the app's backend calls for Retrofit to implement. Each suspend function sends a POST
 * to a path relative to the Retrofit base URL. All but uploadImg send form-encoded fields, and
 * every call returns the server's BaseResponse wrapper around a typed payload. The calls cover
 * user images, registration and profile, binding between two user ids, location reports and
 * history, tokens, error feedback and geocoding. Several queries take cacheMd5 and useCache fields
 * alongside their other arguments.
 */
package fenrato.locationtracker.familylocator.trackingapp.api

import logging.Log

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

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

interface ApiInterface {
    /**
     * Multipart upload. The pkg part is built from decoded strings on each call unless the caller
     * passes one, and Retrofit leaves out the debug part while it is null.
     */
    @Multipart
    @POST("user/upload")
    suspend fun uploadImg(
        @Part avatar: MultipartBody.Part,
        @Part("pkg") pkg: RequestBody = RequestBody.create(StringDecoder.decode("", "").toMediaTypeOrNull(), StringDecoder.decode("", "")),
        @Part("debug") debug :RequestBody? = null
    ): BaseResponse<UploadedImg?>

    /**
     * All four fields are required, non-null strings.
     */
    @FormUrlEncoded
    @POST("user/register")
    suspend fun register(
        @Field("username") username: String,
        @Field("device") device: String,
        @Field("token") token: String,
        @Field("avatar") avatar: String
    ): BaseResponse<Register>

    /**
     * Only userid is required. Retrofit skips form fields whose value is null, so only the fields
     * passed are sent.
     */
    @FormUrlEncoded
    @POST("user/update")
    suspend fun updateUser(
        @Field("userid") userid: String,
        @Field("username") username: String? = null,
        @Field("avatar") avatar: String? = null,
        @Field("device") device: String? = null,
        @Field("account") account: String? = null,
        @Field("token") token: String? = null
    ): BaseResponse<Register>

    /**
     * Shares the user/query path with queryByInviteCode; the two calls differ only in which field
     * they send.
     */
    @FormUrlEncoded
    @POST("user/query")
    suspend fun queryByUserId(
        @Field("userid") userid: String
    ): BaseResponse<UserInfo>

    /**
     * The payload type is nullable, unlike queryByUserId.
     */
    @FormUrlEncoded
    @POST("user/query")
    suspend fun queryByInviteCode(
        @Field("invitecode") invitecode: String
    ): BaseResponse<UserInfo?>

    /**
     * All four bind fields are required.
     */
    @FormUrlEncoded
    @POST("position/bind")
    suspend fun bind(
        @Field("bindid") bindid: String,
        @Field("bindname") bindname: String,
        @Field("invitecode") invitecode: String,
        @Field("bindavatar") bindavatar: String
    ): BaseResponse<Any>

    /**
     * Besides the two ids, each field is optional and is sent only when non-null. The relation and
     * display values go out as integer text.
     */
    @FormUrlEncoded
    @POST("position/bindupdate")
    suspend fun updateBind(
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
     * Scoped by the userid and bindid pair.
     */
    @FormUrlEncoded
    @POST("position/del")
    suspend fun deleteAllLocation(
        @Field("userid") userid: String,
        @Field("bindid") bindid: String
    ): BaseResponse<Any>

    /**
     * Every field is required; battery and charge are Ints, while timeline and lasttimeline are
     * Longs.
     */
    @FormUrlEncoded
    @POST("v2/position/report")
    suspend fun reportLocation(
        @Field("userid") userid: String,
        @Field("position") position: String,
        @Field("battery") battery: Int,
        @Field("charge") charge: Int,
        @Field("timeline") timeline: Long,
        @Field("lasttimeline") lasttimeline: Long
    ): BaseResponse<Any>

    /**
     * useCache is nullable; a null leaves the field out, and true or false is sent as text.
     */
    @FormUrlEncoded
    @POST("v2/position/timelist")
    suspend fun getLocationTimeList(
        @Field("userid") userid: String,
        @Field("bindid") bindid: String,
        @Field("timezone") timezone: String,
        @Field("cacheMd5") cacheMd5: String,
        @Field("useCache") useCache: Boolean?
    ): BaseResponse<List<String>>

    /**
     * Paged by page and limit, and filtered by the timeday and timezone strings.
     */
    @FormUrlEncoded
    @POST("v2/position/list")
    suspend fun queryLocationList(
        @Field("userid") userid: String,
        @Field("bindid") bindid: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int,
        @Field("timeday") timeday: String,
        @Field("timezone") timezone: String,
        @Field("lang") lang: String,
        @Field("cacheMd5") cacheMd5: String,
        @Field("useCache") useCache: Boolean?
    ): BaseResponse<List<LocationInfo>>

    /**
     * Either id may be left null and is then not sent; lang, cacheMd5 and useCache are always
     * passed.
     */
    @FormUrlEncoded
    @POST("v2/position/bindquery")
    suspend fun queryLocatorsOrBeLocators(
        @Field("userid") userid: String? = null,
        @Field("bindid") bindid: String? = null,
        @Field("lang") lang: String,
        @Field("cacheMd5") cacheMd5: String,
        @Field("useCache") useCache: Boolean?
    ): BaseResponse<List<UserInfo>>

    /**
     * Every field is required; errtype goes out as integer text.
     */
    @FormUrlEncoded
    @POST("stats/feedback")
    suspend fun reportError(
        @Field("pkg") pkg: String,
        @Field("errtype") errtype: Int,
        @Field("userid") userid: String
    ): BaseResponse<Any>

    /**
     * Every field is optional, and both the list and its payload may be null.
     */
    @FormUrlEncoded
    @POST("user/querytoken")
    suspend fun queryTokens(
        @Field("userid") userid: String? = null,
        @Field("bindid") bindid: String? = null,
        @Field("cacheMd5") cacheMd5: String? = null,
        @Field("useCache") useCache: Boolean? = null
    ): BaseResponse<List<UserInfo>?>

    /**
     * The Kotlin parameter md5 is sent under the form field name cacheMd5.
     */
    @FormUrlEncoded
    @POST("maps/geocoding")
    suspend fun geocoding(
        @Field("position") position: String,
        @Field("lang") lang: String,
        @Field("cacheMd5") md5: String,
        @Field("useCache") useCache: Boolean?
    ): BaseResponse<Address?>

}
