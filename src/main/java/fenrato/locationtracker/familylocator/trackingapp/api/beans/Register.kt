/*
 * Pairs a user id with an invite code, both required and non-null.
 */
package fenrato.locationtracker.familylocator.trackingapp.api.beans

import androidx.annotation.Keep

@Keep
data class Register(
    val userid: String,
    val invitecode: String,
)
