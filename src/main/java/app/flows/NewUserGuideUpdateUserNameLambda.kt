package app.flows

import app.dao.AppPreferences
import app.state.Dialog2
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class NewUserGuideUpdateUserNameLambda(val vm: NewUserGuideVm, val onDone: () -> Unit){
    operator fun invoke() {
        vm.state.value.copy(loading = true).let { vm.updateState(it) }
        if (AppPreferences.getAuthToken().isEmpty()){
            // wait for a running user load, otherwise start a new one
            val job = vm.loadUserJob
            if (job != null && job.isActive) {
                vm.loadUserJob?.invokeOnCompletion {
                    if (AppPreferences.getAuthToken().isEmpty()){
                        vm.sendEvent(Dialog2.Back)
                    }else{ onDone.invoke() }
                }
            } else {
                vm.loadUser ({
                    if (AppPreferences.getAuthToken().isEmpty()){
                        vm.sendEvent(Dialog2.Back)
                    }else{ onDone.invoke() }
                })
            }
        }else{
            onDone.invoke()
        }
    }
}
