/*
 * Sends the stored device ID with the error code and returns whatever the service replies.
 */
package app.tracker

import app.api.ApiService
import app.dao.AppPreferences

/** Reports error [code] through the [ApiService]. */
class ReportErrorLambda(private val code: Int) {
    suspend operator fun invoke(service: ApiService): Any? {
        val deviceId = AppPreferences.getDeviceId()
        return service.reportFeedback(errtype = code, userid = deviceId)
    }
}
