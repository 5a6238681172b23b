/*
 * Reacts to the result of a permission request made before an entered code is submitted. On a
 * grant it validates the view model's enteredCode and then either reports an error through onError
 * or sends an EnterCode intent. A quick denial is passed to PermissionSettings instead.
 * ConfirmGate.busy is set to false after every outcome.
 */
package app.onboarding

import androidx.fragment.app.FragmentActivity
import app.dao.AppPreferences
import app.tracker.PermissionSettings
import analytics.AnalyticsTracker
import intent.GuideIntent
import com.permissionx.guolindev.callback.RequestCallback
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ConfirmCallback(
    val viewModel: NewUserGuideVm,
    val onError: (String) -> Unit,
    val startTime: Long,
    val activity: FragmentActivity
) : RequestCallback {

    override fun onResult(result: Boolean, list: List<String>, otherList: List<String>) {
        if (result) {
            // Needs at least 8 characters and a pass from ConfirmGate.isValidPhone; a value equal
            // to the stored inviteCode gets its own message.
            if (viewModel.enteredCode.value.length >= 8 && ConfirmGate.isValidPhone(viewModel.enteredCode.value)) {
                if (viewModel.enteredCode.value == AppPreferences.inviteCode) {
                    onError(AnalyticsTracker.appContext().getString(R.string.hint_text_active_again))
                } else {
                    viewModel.sendIntent(GuideIntent.EnterCode(viewModel.enteredCode.value))
                }
            } else {
                onError(AnalyticsTracker.appContext().getString(R.string.enter_valid_number))
            }
        } else if (System.currentTimeMillis() - startTime < 1000L) {
            PermissionSettings.onPermissionDenied(activity)
        }
        ConfirmGate.busy = false
    }
}
