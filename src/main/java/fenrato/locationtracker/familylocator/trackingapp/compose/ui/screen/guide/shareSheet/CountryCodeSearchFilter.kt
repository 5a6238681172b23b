/*
 * Applies a country-code search query by storing it in searchKey. An empty query resets the
 * country codes. Any other query filters areaList and passes the matches to ShowCountryCodesTask,
 * launched in viewModelScope.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import flows.RefreshCountryCodesTask
import flows.ShowCountryCodesTask

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class CountryCodeSearchFilter(private val vm: NewUserGuideVm) :
    Function1<String, Unit> {
    override fun invoke(query: String) {
        // A query of 25 or more characters is ignored, leaving searchKey and the shown codes
        // unchanged.
        if (query.length < 25) {
            vm.searchKey.value = query
            if (vm.filteredAreaList.value.isNotEmpty()) {
                // Launched only when filteredAreaList already holds entries, and before the new
                // matches are computed.
                vm.viewModelScope.launch(block = RefreshCountryCodesTask(vm, null))
            }
            val countryQuery = vm.searchKey
            if (countryQuery.value.isEmpty()) {
                vm.resetCountryCodes()
            } else {
                val q = countryQuery.value
                // Country names match case-insensitively, dialing codes exactly
                val list = vm.areaList.value.filter {
                    // Only type 1 entries with non-null data can match; for example, "ind" matches
                    // a country named India.
                    it.type == 1 && it.data?.let { data ->
                        data.country.contains(
                            q,
                            ignoreCase = true
                        ) || data.code.contains(q)
                    } == true
                }
                vm.viewModelScope.launch(block = ShowCountryCodesTask(vm, list, null))
            }
        }
    }
}
