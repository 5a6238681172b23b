/*
 * Starts the new user guide task on the view model's coroutine scope when this action callback is
 * invoked, but only if a user id is stored in preferences.
 */
package app.flows

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.dao.AppPreferences
import app.events.NewUserGuideArgs
import callbacks.ActionCallback
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

internal class NewUserGuideLaunch(
    private val vm: NewUserGuideVm,
    private val args: NewUserGuideArgs
) : ActionCallback {
    override operator fun invoke() {
        // Only runs for a signed-in user.
        if (AppPreferences.userId.isNotEmpty()) {
            vm.viewModelScope.launch(block = NewUserGuideTask(null, args, vm))
        }
    }
}
