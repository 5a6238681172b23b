/*
 * Starts an intent built from decoded action and URI strings, and silently swallows any exception
 * the parse or launch throws.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import strings.StringDecoder

object OpenSettingsAction : () -> Unit {
    override fun invoke() {
        try {
            val uri = Uri.parse(StringDecoder.decode("", ""))
            val intent = Intent(StringDecoder.decode("", ""), uri)
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AnalyticsTracker.appContext().startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
