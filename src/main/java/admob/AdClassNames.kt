/*
 * Exposes the fully qualified runtime class names of the six admob adapter classes as static Java
 * fields, taken from the class literals so they follow any rename.
 */
package admob

// 各广告适配器类的完整类名
object AdClassNames {

    @JvmField
    val adListenerClassName: String = AdListenerAdapter::class.java.name

    @JvmField
    val adLoaderClassName: String = AdLoaderAdapter::class.java.name

    @JvmField
    val adShowClassName: String = AdShowAdapter::class.java.name

    @JvmField
    val adInterstitialClassName: String = InterstitialAdAdapter::class.java.name

    @JvmField
    val adRewardClassName: String = AdRewardAdapter::class.java.name

    @JvmField
    val adActivityClassName: String = AdActivityAdapter::class.java.name


}
