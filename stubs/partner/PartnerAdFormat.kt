// Stand-in for the ad mediation SDK's partner-network formats (the SDK is not served): request labels, as in
// admobformat/AdFormat; no adapter of this build bears them.
package partner

object PartnerAdFormat {
    const val banner = "partner_banner"
    const val nativeAd = "partner_native"
    const val nativeBanner = "partner_native_banner"
    const val interstitial = "partner_interstitial"
    const val video = "partner_video"
    const val appOpen = "partner_app_open"
}
