package fenrato.locationtracker.familylocator.trackingapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fenrato.locationtracker.familylocator.trackingapp.service.ForegroundService

/** TrackingScheduler's alarm: the location service starts again, and it sets the next wake-up. */
class MyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = ForegroundService.start(context)
}
