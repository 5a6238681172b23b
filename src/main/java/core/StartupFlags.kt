package core

import analytics.Analytics

/** The start's flags, and its analytics events. */
object StartupFlags {
    var disabled = false

    fun logEvent(name: String) {
        Analytics.log(name)
    }

    fun logEventWithValue(name: String, value: String) {
        Analytics.log("$name=$value")
    }
}
