package app.flows

import app.api.ApiService
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class MapRegisterFlowLambda(val vm: MainVm, val key:String) {
    suspend operator fun invoke(api:ApiService, useCache:Boolean):BaseResponse<Register>{
        val deviceId = vm.idProvider.getDeviceId()
        AppPreferences.setDeviceId(deviceId)
        return api.registerUser(deviceId, vm.idProvider.getDeviceId(), key)
    }
}
