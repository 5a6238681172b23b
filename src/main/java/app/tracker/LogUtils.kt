package app.tracker

import analytics.Analytics
import logging.Logger

/** The screens' log lines and analytics events. */
object LogUtils {
    fun log(message: String) = Logger.log(message)

    fun logEvent(event: String) = Analytics.log(event)
}
