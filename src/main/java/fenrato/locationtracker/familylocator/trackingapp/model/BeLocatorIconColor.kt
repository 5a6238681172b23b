/*
 * Pairs a userId with an Int color in a mutable data class.
 */
package fenrato.locationtracker.familylocator.trackingapp.model

import androidx.annotation.Keep

@Keep
data class BeLocatorIconColor(
    var userId: String,
    var color: Int,
    var bak1: String? = "",
    var bak2: String? = "",
    var bak3: String? = "",
    var bak4: String? = "",
    var bak5: String? = "",
    var bak6: Long = 0,
    var bak7: Long = 0,
    var bak8: Long = 0,
    var bak9: Long = 0,
    var bak10: Long = 0
)
