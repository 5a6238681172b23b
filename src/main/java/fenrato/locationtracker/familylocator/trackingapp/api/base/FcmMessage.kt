/*
 * Carries an event with sender and target user ids and converts it to and from a JSON string.
 * fromUserId defaults to the stored user id when the object is constructed.
 */
package fenrato.locationtracker.familylocator.trackingapp.api.base

import androidx.annotation.Keep
import app.dao.AppPreferences
import strings.StringDecoder
import org.json.JSONObject

@Keep
data class FcmMessage(
    var event: String = "",
    var fromUserId: String = AppPreferences.userId,
    var targetUserId: String = ""
) {
    /**
     * Overwrites this instance's fields and returns the same instance. If parsing throws, the
     * stack trace is printed and the instance comes back holding whichever fields were set before
     * the failure.
     */
    fun fromJson(json: String): FcmMessage {
        try {
            val js = JSONObject(json)

            this.event = js.optString(StringDecoder.decode("","")) ?: ""
            this.fromUserId = js.optString(StringDecoder.decode("","")) ?: ""
            this.targetUserId = js.optString(StringDecoder.decode("","")) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun toJson(): String {
        // Any exception from building the JSON is rethrown unchanged to the caller.
        try {
            val js = JSONObject()
            js.put(StringDecoder.decode("",""), event)
            js.put(StringDecoder.decode("",""), fromUserId)
            js.put(StringDecoder.decode("",""), targetUserId)
            return js.toString()
        } catch (e: Exception) {
            throw e
        }
    }
}
