package app.flows

import androidx.compose.animation.core.f0_2
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm

class MapRemoveItemLambda(private val vm: MapVm, private val item: MapItem) {

    suspend operator fun invoke() {
        val userid = item.data.userid
        val flow = f0_2.a(f0_2.e(
            vm,
            StringDecoder.decode("",""),
            false,
            MapRemoveItemRequestLambda(userid)
        )) { }
        f0_2.i(flow) {
            if (it.isValid()) {
                vm.locationStore.deleteCacheStartWith(StringDecoder.decode("",""))
                vm.colorRepository.resetAvatarStyle(item.data.userid, true)
                vm.queryBeLocatorList()
            }
        }
    }
}
