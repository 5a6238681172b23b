/*
 * Holds one user's profile, device and last-known location; every field has a default, so an
 * instance can be built with any subset of values, and Serializable lets it be passed whole.
 */
package fenrato.locationtracker.familylocator.trackingapp.api.beans

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keeps this class and its members from being removed or renamed during code shrinking.
 */
@Keep
data class UserInfo(
    val userid: String = "",
    var username: String = "",
    var avatar: String? = "",
    val device: String = "",
    val invitecode: String = "",
    val timeline: Long = 0,
    val lasttimeline: Long = 0,
    val account: String = "",
    val display: Int = 1,
    var lat: Double? = null,
    var lng: Double? = null,
    var address: String? = "",
    var battery: Int? = 50,
    var charge: Int? = 0,
    var longitude_latitude: String? = "",
    var token: String? = "",
    var relation: Int = 1,
    var iconColorIndex: Int = -1,
    var defaultname: String? = ""
) : Serializable {

    companion object {
        const val DISCONNECTED = 0
    }

    /**
     * Both coordinates default to null, so a default instance reports false; a set lat with a null
     * lng is also false.
     */
    fun isLatLngAvailable(): Boolean = lat != null && lng != null
}
