/*
 * Handles the guide's three permission answers. Each callback casts its target to
 * NewUserGuideActivity, then either marks the step granted on the activity's NewUserGuideVm or
 * shows the permission helper's refused state. Only step one starts work, a GuidePermissionJob on
 * the view model's scope. Step three also sets stepThreeState and calls onStepThreeGranted.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import androidx.lifecycle.viewModelScope
import flows.GuidePermissionJob
import kotlinx.coroutines.launch
import com.permissionx.guolindev.callback.RequestCallback
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

// The guide's permission results (the app's branches of com/google/android/exoplayer2/k0_2, l0_2, m0_2).

/** Step one, the location: granted, the guide registers this phone. */
class StepOnePermissionResult(@JvmField val target: Any?) : RequestCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // The cast throws ClassCastException if the request was made with any other target.
        val activity = target as NewUserGuideActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (granted) {
            val vm: NewUserGuideVm = activity.viewModel()
            // Launched on the view model's scope, so the job outlives a recreated activity and is
            // cancelled only when the view model is cleared.
            vm.viewModelScope.launch(block = GuidePermissionJob(vm, null))
            activity.viewModel().stepOneGranted = true
        } else {
            // A refusal only flips the helper's denied state, which the screen then shows. The
            // step's flag keeps its previous value.
            activity.permissionHelper().showDenied()
        }
    }
}

/** Step two, the background location (API 29 and up). */
class StepTwoPermissionResult(@JvmField val target: Any?) : RequestCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val activity = target as NewUserGuideActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (granted) {
            activity.viewModel().stepTwoGranted = true
        } else {
            activity.permissionHelper().showDenied()
        }
    }
}

/** Step three. */
class StepThreePermissionResult(@JvmField val target: Any?) : RequestCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val activity = target as NewUserGuideActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (granted) {
            activity.viewModel().stepThreeState.value = true
            activity.viewModel().stepThreeGranted = true
            activity.viewModel().onStepThreeGranted()
        } else {
            activity.permissionHelper().showDenied()
        }
    }
}
