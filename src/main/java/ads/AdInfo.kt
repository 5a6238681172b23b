/*
 * Holds one ad's source, type and ID, plus an optional AdOrder placement.
 */
package ads

data class AdInfo(
    val adSource: String,
    val adType: String,
    val adID: String,
    var adOrder: AdOrder? = null
)
