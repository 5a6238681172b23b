/*
 * Returns a suspend request lambda that, given an ApiService, registers the phone number together
 * with this device's id and the country code.
 */
package app.flows

import app.api.ApiService
import app.tracker.IdProvider
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

fun NewUserGuideRegisterFlow(
    phone: String,
    countryCode: String,
    viewModel: NewUserGuideVm
): suspend (ApiService, Boolean) -> Any? = { apiService, _ ->
    apiService.register(
        phone,
        IdProvider.deviceId(),
        countryCode
    )
}
