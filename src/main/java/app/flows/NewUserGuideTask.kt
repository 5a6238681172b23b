/*
 * A suspend block over a coroutine scope; calling it builds a NewUserGuideUpdateNameCoroutine from
 * the view model and the name arguments, then invokes it.
 */
package app.flows

import app.events.NewUserGuideArgs
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import kotlinx.coroutines.CoroutineScope

/** NewUserGuideLaunch's job: the user's name sent (NewUserGuideUpdateNameCoroutine). */
class NewUserGuideTask(private val completion: Any?, private val args: NewUserGuideArgs, private val vm: NewUserGuideVm) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NewUserGuideUpdateNameCoroutine(vm, args).invoke()
    }
}
