package androidx.compose.animation.core

import analytics.Analytics
import android.content.Context

/** The app's analytics call that the location tracker makes (an event with one value). */
object AnalyticsEvents {
    fun logEvent(context: Context, event: String, value: String) = Analytics.log("$event $value")
}
