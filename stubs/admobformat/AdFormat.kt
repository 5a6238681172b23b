// Stand-in for the ad mediation SDK's AdMob formats (the SDK is not served): the labels of requests for each format.
// No AdMob adapter of this build bears these labels, so such requests are dropped (adsupport/AdRequestDispatcher).
package admobformat

object AdFormat {
    const val banner = "admob_banner"
    const val nativeAd = "admob_native"
    const val nativeBanner = "admob_native_banner"
    const val interstitial = "admob_interstitial"
    const val video = "admob_video"
    const val appOpen = "admob_app_open"
}
