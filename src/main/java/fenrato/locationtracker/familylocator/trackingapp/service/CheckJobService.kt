package fenrato.locationtracker.familylocator.trackingapp.service

import android.app.job.JobParameters
import android.app.job.JobService

/** TrackingScheduler's backup job, for when the alarm does not come: does what MyReceiver does. */
class CheckJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        ForegroundService.start(this)
        return false
    }

    override fun onStopJob(params: JobParameters?) = false
}
