package fenrato.locationtracker.familylocator.trackingapp

import androidx.hilt.work.HiltWorkerFactory
import app.di.BaseApplication
import app.tracker.RemoteRepository
import com.tencent.mmkv.MMKV
import analytics.AnalyticsTracker

/** The app: its settings store opens first, then the app graph is built and injects it. */
class MyApp : BaseApplication() {
    lateinit var workerFactory: HiltWorkerFactory
    lateinit var remoteRepository: RemoteRepository

    override fun onCreate() {
        MMKV.initialize(this)
        AnalyticsTracker.init(this)
        super.onCreate()
    }
}
