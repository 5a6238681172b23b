/*
 * When address is non-empty and no countries are loaded, loads phone codes on the caller's
 * context, then matches them on the main dispatcher, where view-model state is updated.
 */
package app.flows

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class NewUserGuideLocationJob(private val address: String, private val viewModel: NewUserGuideVm) {

    suspend fun run() {
        if (address.isNotEmpty() && viewModel.countries.isEmpty()) {
            val codes = viewModel.phoneCodes()
            withContext(Dispatchers.Main) {
                NewUserGuideCountryMatcher(codes, address, viewModel).run()
            }
        }
    }
}
