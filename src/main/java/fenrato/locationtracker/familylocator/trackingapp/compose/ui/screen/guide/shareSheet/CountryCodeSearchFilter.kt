package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.t0_2

import flows.RefreshCountryCodesTask
import flows.ShowCountryCodesTask

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class CountryCodeSearchFilter(private val vm: NewUserGuideVm) :
    Function1<String, Unit> {
    override fun invoke(query: String) {
        if (query.length < 25) {
            vm.countryQuery.value = query
            if (vm.visibleCodes.value.isNotEmpty()) {
                e_2.u(t0_2.d(vm), null, null, RefreshCountryCodesTask(vm, null), 3)
            }
            val countryQuery = vm.countryQuery
            if (countryQuery.value.isEmpty()) {
                vm.resetCountryCodes()
            } else {
                val q = countryQuery.value
                // Country names match case-insensitively, dialing codes exactly
                val list = vm.allCodes.filter {
                    it.type == 1 && it.data?.let { data ->
                        data.country.contains(
                            q,
                            ignoreCase = true
                        ) || data.code.contains(q)
                    } == true
                }
                e_2.u(t0_2.d(vm), null, null, ShowCountryCodesTask(vm, list, null), 3)
            }
        }
    }
}
