package app.api

import bj.b0_2
import bj.u_2
import bj.v_2
import dl.c_2
import dl.e_2
import dl.l_2
import dl.o_2
import dl.q_2
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Address
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UploadedImg
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import strings.StringDecoder

@Suppress("unused")
interface ApiService {

    @e_2
    @o_2("user/register")
    suspend fun registerUser(
        @c_2("username") username: String,
        @c_2("device") device: String,
        @c_2("token") token: String,
        @c_2("avatar") avatar: String? = null
    ): BaseResponse<Register>

    @e_2
    @o_2("user/querytoken")
    suspend fun queryUserToken(
        @c_2("userid") userid: String? = null,
        @c_2("bindid") bindid: String? = null,
        @c_2("cacheMd5") cacheMd5: String? = null,
        @c_2("useCache") useCache: Boolean? = null,
    ): BaseResponse<List<UserInfo>>

    @e_2
    @o_2("position/bind")
    suspend fun bindPosition(
        @c_2("bindid") bindid: String,
        @c_2("bindname") bindname: String,
        @c_2("invitecode") invitecode: String,
        @c_2("bindavatar") bindavatar: String
    ): BaseResponse<Any>

    @e_2
    @o_2("user/update")
    suspend fun updateUser(
        @c_2("userid") userid: String,
        @c_2("username") username: String? = null,
        @c_2("avatar") avatar: String? = null,
        @c_2("device") device: String? = null,
        @c_2("account") account: String? = null,
        @c_2("token") token: String? = null,
    ): BaseResponse<Register>

    @l_2
    @o_2("user/upload")
    suspend fun uploadUserImage(
        @q_2 file: v_2.c_2,
        @q_2("pkg") pkg: b0_2 = b0_2.a_2.a(u_2.a_2.b(StringDecoder.decode("", "")), StringDecoder.decode("", "")),
        @q_2("debug") debug: b0_2? = null,
    ): BaseResponse<UploadedImg>

    @e_2
    @o_2("position/del")
    suspend fun deletePosition(
        @c_2("userid") userid: String,
        @c_2("bindid") bindid: String
    ): BaseResponse<Any>

    @e_2
    @o_2("position/bindupdate")
    suspend fun updateBinding(
        @c_2("userid") userid: String,
        @c_2("bindid") bindid: String,
        @c_2("username") username: String? = null,
        @c_2("bindname") bindname: String? = null,
        @c_2("useravatar") useravatar: String? = null,
        @c_2("bindavatar") bindavatar: String? = null,
        @c_2("relation") relation: Int? = null,
        @c_2("bindrelation") bindrelation: Int? = null,
        @c_2("display") display: Int? = null
    ): BaseResponse<Any>

    @e_2
    @o_2("v2/position/bindquery")
    suspend fun queryBinding(
        @c_2("userid") userid: String? = null,
        @c_2("bindid") bindid: String? = null,
        @c_2("lang")lang: String,
        @c_2("cacheMd5") md5: String? = null,
        @c_2("useCache") cache: Boolean? = null,
    ): BaseResponse<List<UserInfo>>

    @e_2
    @o_2("v2/position/report")
    suspend fun reportPosition(
        @c_2("userid") userid: String,
        @c_2("position") position: String,
        @c_2("battery") battery: Int,
        @c_2("charge") charge: Int,
        @c_2("timeline") timeline: Long,
        @c_2("lasttimeline") lasttimeline: Long
    ): BaseResponse<Any>

    @e_2
    @o_2("stats/feedback")
    suspend fun reportFeedback(
        @c_2("pkg") pkg: String = StringDecoder.decode("", ""),
        @c_2("errtype") errtype: Int,
        @c_2("userid") userid: String
    ): BaseResponse<Any>

    @e_2
    @o_2("user/query")
    suspend fun queryUser(
        @c_2("invitecode") invitecode: String
    ): BaseResponse<UserInfo>

    @e_2
    @o_2("v2/position/timelist")
    suspend fun queryTimeline(
        @c_2("userid") userid: String,
        @c_2("bindid") bindid: String,
        @c_2("timezone") timezone: String,
        @c_2("cacheMd5") cacheMd5: String,
        @c_2("useCache") useCache: Boolean?,
    ): BaseResponse<List<String>>

    @e_2
    @o_2("maps/geocoding")
    suspend fun geocode(
        @c_2("position") position: String,
        @c_2("lang") lang: String,
        @c_2("cacheMd5") cacheMd5: String,
        @c_2("useCache") useCache: Boolean?,
    ): BaseResponse<Address>

    @e_2
    @o_2("v2/position/list")
    suspend fun listPositions(
        @c_2("userid") userid: String,
        @c_2("bindid") bindid: String,
        @c_2("page") page: Int,
        @c_2("limit") limit: Int,
        @c_2("timeday") timeday: String,
        @c_2("timezone") timezone: String,
        @c_2("lang") lang: String,
        @c_2("cacheMd5") cacheMd5: String,
        @c_2("useCache") useCache: Boolean?,
    ): BaseResponse<List<LocationInfo>>

}
