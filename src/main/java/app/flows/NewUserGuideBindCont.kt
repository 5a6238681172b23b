/*
 * Sends the guide's invite code to bind the current user, then sets the guide step. A valid
 * response sets step 1, marks first launch done, enables location and starts the foreground
 * service from the view model scope. An invalid response or an empty code sets step 2. Errors
 * clear loading and, only when notifyOnError is set, pass false to the callback, which nothing
 * else calls.
 */
package app.flows

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import app.dao.AppPreferences
import androidx.compose.animation.core.RequestFlows
import strings.StringDecoder
import analytics.AnalyticsTracker
import fenrato.locationtracker.familylocator.trackingapp.service.ForegroundService

suspend fun NewUserGuideBindCont(vm: NewUserGuideVm, notifyOnError: Boolean, callback: ((Boolean) -> Unit)?) {
        // An empty invite code skips the request and goes straight to step 2, leaving isLoading
        // unchanged.
        if (vm.stateFlow.value.userInfo.invitecode.length > 0) {
            RequestFlows.request(
                vm,
                StringDecoder.decode(
                    "",
                    ""
                ),
                false
            ) { authApi, _ -> authApi.bindPosition(AppPreferences.userId, AppPreferences.userName, vm.stateFlow.value.userInfo.invitecode, AppPreferences.avatarUrl) }.catch { e -> if (notifyOnError) callback?.invoke(false); vm.isLoading.value = false }.collectLatest { resp ->
                vm.isLoading.value = false
                if (resp.isValid()) {
                    vm.step.value = 1
                    AppPreferences.isFirstLaunchDone = true
                    AppPreferences.isLocationEnabled = true
                    vm.viewModelScope.launch { startGuideAfterBind(vm) }
                } else vm.step.value = 2
            }
        } else vm.step.value = 2
}

/** Once bound, someone locates this phone: the location service starts reporting. */
private fun startGuideAfterBind(vm: NewUserGuideVm) = ForegroundService.start(AnalyticsTracker.appContext())
