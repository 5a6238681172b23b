package ui

import fenrato.locationtracker.familylocator.trackingapp.activity.SplashActivity
import fenrato.locationtracker.familylocator.trackingapp.activity.SplashInitViewJob
import kotlinx.coroutines.CoroutineScope

/** The splash's start-up coroutine: it shows the splash for a while, then opens the next screen. */
class StartupBlock(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SplashInitViewJob(activity).run()
    }
}
