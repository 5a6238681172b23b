package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm

class MapRegisterFlowLambda(val vm: MapVm, val key:String) {
    suspend operator fun invoke(api:ApiService, debug:Boolean):Any{
        val deviceId = vm.idProvider.getDeviceId()
        AppPreferences.setDeviceId(deviceId)
        return api.registerUser(deviceId, vm.idProvider.getDeviceId(), key)
    }
}
