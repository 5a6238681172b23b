/*
 * Sends the guide's entered name, together with the avatar URL stored in AppPreferences, through
 * RequestFlows. The lambda given to catchError resets updateUserRequestRunning. On a valid reply,
 * the name is saved to AppPreferences and the Dialog2.Help effect is emitted.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import app.dao.AppPreferences
import app.events.NewUserGuideArgs
import app.state.Dialog2
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

class NewUserGuideUpdateNameCoroutine(private val vm: NewUserGuideVm, private val request: NewUserGuideArgs) {
    suspend operator fun invoke() {
        RequestFlows.collect(RequestFlows.catchError(RequestFlows.request(vm, StringDecoder.decode("", ""), false, UpdateUserFlowCollector(request.name, AppPreferences.avatarUrl)))
            { vm.setState(vm.stateFlow.value.copy(updateUserRequestRunning = false)) })
            {
                // Preferences change only after a valid reply, so a failed update leaves the
                // stored name as it was.
                if (it.isValid()) {
                    AppPreferences.userName = request.name
                    vm.emitEffect(Dialog2.Help)
                }
            }
    }
}
