/*
 * Serves as a launched-effect body that switches to the main dispatcher and sends the navigation
 * controller to one of two routes chosen by the view model, then clears the view model's pending
 * flag.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

class RequirePageLaunchEffect(private val viewModel: NewUserGuideVm,
                              private val navController: androidx.navigation.NavHostController): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // Navigate once to the next page when the view model reports it is ready
            if (viewModel.stepOneGranted && viewModel.navigationPending) {
                val pageType = viewModel.nextPageType()
                // A page type of 1 takes the first route, and any other value takes the second.
                if (pageType == 1) {
                    navController.navigate(StringDecoder.decode("", ""))
                } else {
                    navController.navigate(StringDecoder.decode("", ""))
                }
                // The flag is cleared after navigating, so a rerun of this effect does not
                // navigate again while stepOneGranted stays true.
                viewModel.navigationPending = false
            }
        }
    }
}
