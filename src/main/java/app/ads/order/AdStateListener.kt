package app.ads.order

/** What an ad slot tells its owner about a load: [f] it starts, [e] an ad is ready, [d] it failed, with the reason. */
abstract class AdStateListener {
    abstract fun d(s: String)

    abstract fun e()

    abstract fun f()
}
