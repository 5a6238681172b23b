package app.flows

import androidx.compose.animation.core.a
import androidx.compose.animation.core.e
import androidx.compose.animation.core.i
import app.dao.AppPreferences
import app.events.NewUserGuideArgs
import app.state.Dialog2
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

class NewUserGuideUpdateNameCoroutine(private val vm: NewUserGuideVm, private val request: NewUserGuideArgs) {
    suspend operator fun invoke() {
        vm.e(StringDecoder.decode("", ""), false, UpdateUserLambda(null, null))
            .a({ vm.updateState(vm.state.value.copy(updateUserRequestRunning = false)) })
            .i {
                if (it.isValid) {
                    AppPreferences.userName = null
                    vm.emitEffect(Dialog2.Help)
                }
            }
    }
}
