/*
 * Holds a generic API response and decides whether it succeeded, turning a failure into an
 * ApiException that carries the code and msg.
 */
package fenrato.locationtracker.familylocator.trackingapp.api

import androidx.annotation.Keep
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.api.base.ApiException

@Keep
class BaseResponse<T> {
    val msg: String = ""
    val message: String = ""
    var requestCache: Boolean = false
    var fromCache: Boolean = false

    var code: Int? = null
        private set
    var data: T? = null

    fun isValid(): Boolean {

        // Valid when code is 200, or, whatever the code, when message equals the decoded constant.
        return (code != null && code == 200) || (message == StringDecoder.decode("",""))
    }

    fun throwAPIException() {
        if (!isValid()) {
            // The exception is built from msg, not message.
            throw ApiException(code, msg)
        }
    }
}
