/*
 * Removes a map item's user through a tracked request, then clears cached location data and the
 * avatar style and reloads the located-user list.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm

class MapRemoveItemLambda(private val vm: MapVm, private val item: MapItem) {

    suspend operator fun invoke() {
        val userid = item.data.userid
        // The error handler is empty, so a failed request just yields nothing to collect.
        val flow = RequestFlows.catchError(RequestFlows.request(
            vm,
            StringDecoder.decode("",""),
            false,
            MapRemoveItemRequestLambda(userid)
        )) { }
        RequestFlows.collect(flow) {
            // Cleanup runs only for a valid response, and the list query comes last so it reloads
            // after the cache entries are deleted.
            if (it.isValid()) {
                vm.locationStore.deleteCacheStartWith(StringDecoder.decode("",""))
                vm.colorRepository.resetAvatarStyle(item.data.userid, true)
                vm.queryBeLocatorList()
            }
        }
    }
}
