/*
 * Makes sure a user id exists before the name-update step goes on. It sets the loading state, then
 * either waits for a running registration, starts a new one, or continues at once.
 */
package app.flows

import app.dao.AppPreferences
import app.state.Dialog2
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class NewUserGuideUpdateUserNameLambda(val vm: NewUserGuideVm, val onDone: () -> Unit){
    operator fun invoke() {
        // Loading is set here and not cleared in this class.
        vm.stateFlow.value.copy(loading = true).let { vm.setState(it) }
        if (AppPreferences.userId.isEmpty()){
            // wait for a running user load, otherwise start a new one
            val job = vm.registerJob
            if (job != null && job.isActive) {
                vm.registerJob?.invokeOnCompletion {
                    // The user id is checked again after the job ends, because an empty id means
                    // registration failed, which sends the Back effect instead of calling onDone.
                    if (AppPreferences.userId.isEmpty()){
                        vm.emitEffect(Dialog2.Back)
                    }else{ onDone.invoke() }
                }
            } else {
                // No active job exists, so a new registration starts with the same success-or-back
                // callback.
                NewUserGuideVm.register ({
                    if (AppPreferences.userId.isEmpty()){
                        vm.emitEffect(Dialog2.Back)
                    }else{ onDone.invoke() }
                }, vm)
            }
        }else{
            // The user id is already stored, so there is no wait.
            onDone.invoke()
        }
    }
}
