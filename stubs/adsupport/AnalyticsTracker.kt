// Stand-in for the ad mediation SDK's event tracker (the SDK is not served): it keeps when the app last checked for
// a cached ad, the start of the tracker's session.
package adsupport

object AnalyticsTracker {
    var sessionStartMillis = 0L
        private set

    fun refresh() {
        sessionStartMillis = System.currentTimeMillis()
    }
}
