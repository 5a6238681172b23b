package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

class RequirePageLaunchEffect(private val viewModel: NewUserGuideVm,
                              private val navController: androidx.navigation.v_2): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // Navigate once to the next page when the view model reports it is ready
            if (viewModel.requirementsMet && viewModel.navigationPending) {
                val pageType = viewModel.nextPageType()
                if (pageType == 1) {
                    androidx.navigation.i_2.j(navController, StringDecoder.decode("", ""))
                } else {
                    androidx.navigation.i_2.j(navController, StringDecoder.decode("", ""))
                }
                viewModel.navigationPending = false
            }
        }
    }
}
