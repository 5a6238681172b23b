package flows

import app.flows.NewUserGuideRegisterWithName
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import kotlinx.coroutines.CoroutineScope

/** Once the location is granted: the phone is registered under the guide's nickname (or a running registration awaited). */
class GuidePermissionJob(private val vm: NewUserGuideVm, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NewUserGuideRegisterWithName(vm)
    }
}
