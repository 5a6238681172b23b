package app.onboarding

import androidx.fragment.app.q_2
import app.dao.AppPreferences
import app.tracker.AdEvents
import base.AppContextHolder
import intent.GuideIntent
import permission.PermissionResultCallback
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ConfirmCallback(
    val viewModel: NewUserGuideVm,
    val onError: (String) -> Unit,
    val startTime: Long,
    val activity: q_2
) : PermissionResultCallback {

    override fun onResult(result: Boolean, list: ArrayList<*>, otherList: ArrayList<*>) {
        if (result) {
            if (viewModel.phoneNumber.value.length >= 8 && ConfirmGate.isValidPhone(viewModel.phoneNumber.value)) {
                if (viewModel.phoneNumber.value == AppPreferences.phoneStore.current()) {
                    onError(AppContextHolder.context().getString(R.string.hint_text_active_again))
                } else {
                    viewModel.sendIntent(GuideIntent.EnterCode(viewModel.phoneNumber.value))
                }
            } else {
                onError(AppContextHolder.context().getString(R.string.enter_valid_number))
            }
        } else if (System.currentTimeMillis() - startTime < 1000L) {
            AdEvents.onPermissionDenied(activity)
        }
        ConfirmGate.busy = false
    }
}
