/*
 * Clears the country search by emptying searchKey and then calling resetCountryCodes on the view
 * model.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ClearCountryQueryAction(private val vm: NewUserGuideVm) :
    Function0<Unit> {
    override fun invoke() {
        vm.searchKey.value = ""
        vm.resetCountryCodes()
    }
}
