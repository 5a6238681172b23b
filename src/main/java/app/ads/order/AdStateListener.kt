package app.ads.order

/** What an ad slot tells its owner about a load: [onLoading] it starts, [onLoaded] an ad is ready, [onFailed] it failed, with the reason. */
abstract class AdStateListener {
    abstract fun onFailed(reason: String)

    abstract fun onLoaded()

    abstract fun onLoading()
}
