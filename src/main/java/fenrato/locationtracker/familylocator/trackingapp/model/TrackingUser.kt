/*
 * Holds a user's code, name, optional current coordinates and address, and implements
 * Serializable.
 */
package fenrato.locationtracker.familylocator.trackingapp.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TrackingUser(
    var code: String,
    var name: String?,
    var currLat: Double? = null,
    var currLng: Double? = null,
    var address: String = "",
    var bak1: String? = "",
    var bak2: String? = "",
    var bak3: String? = "",
    var bak4: String? = "",
    var bak5: String? = "",
    var bak6: Long = 0L,
    var bak7: Long = 0L,
    var bak8: Long = 0L,
    var bak9: Long = 0L,
    var bak10: Long = 0L
): Serializable{
    /**
     * The no-argument constructor gives an empty code and name, null coordinates and default
     * values elsewhere.
     */
    constructor():this("","")
    fun isLatLngAvailable(): Boolean {
        // True only when both coordinates are set; if either one is null, the result is false.
        return currLat != null && currLng != null
    }
}
