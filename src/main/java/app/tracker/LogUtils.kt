package app.tracker

import analytics.Analytics
import app.dao.AppPreferences

/** The screens' analytics events, sent while the app's optional features are on. */
object LogUtils {
    val enabled get() = AppPreferences.featuresEnabled

    fun isEnabled() = enabled

    fun isDisabled() = !enabled

    fun isSuppressed() = !enabled

    fun logEvent(event: String) = Analytics.log(event)

    fun log(event: String) = Analytics.log(event)

    fun trackEvent(event: String) = Analytics.log(event)
}
