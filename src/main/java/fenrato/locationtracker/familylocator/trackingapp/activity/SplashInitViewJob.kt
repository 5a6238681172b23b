/*
 * Waits two seconds, then opens the next screen from the splash activity.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashInitViewJob(private val activity: SplashActivity) {
    suspend fun run() {
        delay(2000)
        // Changing screens touches the UI, so it runs on the main dispatcher whatever context ran
        // the delay.
        withContext(Dispatchers.Main, block = {
            activity.openNextScreen()
        })
    }
}
