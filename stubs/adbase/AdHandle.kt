// Stand-in for the ad mediation SDK's ad handle helpers (the SDK is not served).
package adbase

object AdHandle {
    const val ERROR_NO_FILL = 3

    /** An ad unit id as adapters name it in their description: its last path segment. */
    @JvmStatic
    fun formatId(adUnitId: String): String = adUnitId.substringAfterLast('/')
}
