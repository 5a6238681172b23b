/*
 * Starts registration unless one is already running, and emits Dialog2.Back from the register
 * callback when no user id has been stored.
 */
package app.flows

import app.dao.AppPreferences
import app.state.Dialog2
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

suspend fun NewUserGuideRegisterWithName(vm: NewUserGuideVm) {
    // An active registerJob means a registration is already in progress, so no second one is
    // started.
    if (vm.registerJob?.isActive == true) {
        vm.registerJob?.invokeOnCompletion { }
    } else {
        NewUserGuideVm.register({
            if (AppPreferences.userId
                    .isEmpty()
            )
                vm.emitEffect(Dialog2.Back)
        }, vm)
    }
}
