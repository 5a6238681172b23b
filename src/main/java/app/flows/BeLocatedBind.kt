/*
 * Binds the current user to the owner of the invite code held in the view model's state, sending
 * the stored user id, name and avatar with it. On a valid reply it refreshes the locator list in
 * the view model's scope, emits Done and reports the last known location if one exists. Progress
 * goes to the state's isLoading flag, or to the callback when showLoading is true.
 */
package app.flows

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.animation.core.RequestFlows
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import app.state.UiState
import app.dao.AppPreferences
import strings.StringDecoder
import logging.Logger
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class BeLocatedBind(
    private val vm: BeLocatedVm,
    private val showLoading: Boolean,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke() {
        // Without an invite code nothing is sent, and neither isLoading nor the callback is
        // touched.
        if (vm.mutableState.value.newUserInfo.invitecode.isEmpty()) return
        if (!showLoading)
            vm.setState(vm.mutableState.value.copy(isLoading = true))
        RequestFlows.request(vm, StringDecoder.decode("", ""), false) { api, _ ->
            api.bindPosition(AppPreferences.userId, AppPreferences.userName, vm.mutableState.value.newUserInfo.invitecode, AppPreferences.avatarUrl)
        }.catch {
            if (!showLoading)
                vm.setState(vm.mutableState.value.copy(isLoading = false))
            else
                callback?.invoke(false)
        }.collect {
            // Loading is cleared, or the callback told true, before validity is checked, so an
            // invalid reply still reports true.
            if (!showLoading)
                vm.setState(vm.mutableState.value.copy(isLoading = false))
            else
                callback?.invoke(true)
            if (it.isValid()) {
                Logger.log(StringDecoder.decode("", ""))
                vm.viewModelScope.launch {
                    NotifyLocatorRefreshAction(vm)(this)
                }
                vm.emitEffect(UiState.Done)
                vm.locationReporter.provider.lastLocation?.let {
                    vm.locationReporter.report(it)
                }
            }

        }
    }
}
