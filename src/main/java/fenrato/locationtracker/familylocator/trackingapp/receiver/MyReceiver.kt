package fenrato.locationtracker.familylocator.trackingapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.AppComponent
import fenrato.locationtracker.familylocator.trackingapp.MyApp

/** TrackingScheduler's alarm: the location updates go on, and the next wake-up is set. */
class MyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val component = (context.applicationContext as MyApp).generatedComponent() as AppComponent
        component.trackingCoordinatorProvider.get().start()
        component.trackingManagerProvider.get().scheduleNext()
    }
}
