package fenrato.locationtracker.familylocator.trackingapp.activity

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri

object OpenSettingsAction : () -> Unit {
    override fun invoke() {
        try {
            val uri = Uri.parse(i0.i_2.a("", ""))
            val intent = Intent(i0.i_2.a("", ""), uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AnalyticsTracker.currentContext().startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
