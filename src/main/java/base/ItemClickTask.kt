package base

import event.MapEvent
import kotlinx.coroutines.CoroutineScope
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm

/** A pin or row of the map tab was clicked: the view model hands the person on to the map screen. */
class ItemClickTask(private val vm: MapVm, private val event: MapEvent.ItemClick) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.clickedUsers.emit(event.userInfo)
    }
}
