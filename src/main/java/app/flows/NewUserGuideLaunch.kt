package app.flows

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.t0_2
import app.dao.AppPreferences
import app.intents.BaseReportHelper
import callbacks.ActionCallback
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

internal class NewUserGuideLaunch(
    private val vm: NewUserGuideVm,
    private val args: BaseReportHelper.NewUserGuideArgs
) : ActionCallback {
    override operator fun invoke() {
        // Only runs for a signed-in user.
        if (AppPreferences.preferences.getUserId().isNotEmpty()) {
            e_2.u(t0_2.d(vm), null, null, NewUserGuideTask(null, args, vm), 3)
        }
    }
}
