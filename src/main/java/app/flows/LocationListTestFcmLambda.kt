/*
 * Sends a test push message to the user shown in the location list and shows a toast that reports
 * whether sending succeeded.
 */
package app.flows

import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

class LocationListTestFcmLambda(private val vm: LocationListVm) {
    suspend operator fun invoke() {
        // This throws if userInfo is null; a null or empty token skips sending, so no toast
        // appears.
        vm.userInfo!!.token?.takeIf { it.isNotEmpty() }?.let { token:String ->
            vm.fcmSender.sendFcmMessage(token, message = FcmMessage(StringDecoder.decode("","")) ){ ok:Boolean ->
                if (ok){
                    // The callback's flag selects which of two toast texts is shown.
                    vm.toaster.show(StringDecoder.decode("",""))
                }
                else{
                    vm.toaster.show( StringDecoder.decode("",""))
                }
            }
        }
    }
}
