/*
 * Holds a single nullable url string, which defaults to empty when omitted.
 */
package fenrato.locationtracker.familylocator.trackingapp.api.beans

import androidx.annotation.Keep

@Keep
data class UploadedImg(
    val url: String? = "",
)
