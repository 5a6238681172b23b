package fenrato.locationtracker.familylocator.trackingapp.service

import android.app.job.JobParameters
import android.app.job.JobService
import app.di.AppComponent
import fenrato.locationtracker.familylocator.trackingapp.MyApp

/** TrackingScheduler's backup job, for when the alarm does not come: does what MyReceiver does. */
class CheckJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        val component = (application as MyApp).generatedComponent() as AppComponent
        component.trackingCoordinatorProvider.get().start()
        component.trackingManagerProvider.get().scheduleNext()
        return false
    }

    override fun onStopJob(params: JobParameters?) = false
}
