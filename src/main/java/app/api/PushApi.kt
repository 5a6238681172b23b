package app.api

import dl.c_2
import dl.e_2
import dl.o_2
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse

interface PushApi {

    @e_2
    @o_2("/gapi/send")
    suspend fun send(
        @c_2("tokens") tokens: String,
        @c_2("data") data: String,
        @c_2("pkg") pkg: String,
        @c_2("version") version: String
    ): BaseResponse<Any>

}
