/*
 * Queries user info for an account and either stores it in the guide state and starts binding, or
 * reports failure through onResult and error code 2. The loading flag is touched only when
 * keepLoading is false. Request errors go to userInfoLoadingReset, which applies the same delay,
 * loading reset and failure reporting.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import androidx.lifecycle.viewModelScope
import strings.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.NewUserGuideState
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

/**
 * 查询用户信息
 */
internal suspend fun newUserGuideQueryCoroutine(
    keepLoading: Boolean,
    vm: NewUserGuideVm,
    account: String,
    startTime: Long,
    onResult: ((Boolean) -> Unit)?,
) {
    if (!keepLoading) {
        vm.isLoading.value = true
    }
    val userInfoFlow = RequestFlows.request(vm, StringDecoder.decode("", ""), false) { api, _ -> api.queryUser(account) }
    RequestFlows.collect(RequestFlows.catchError(userInfoFlow) { vm.viewModelScope.launch { userInfoLoadingReset(startTime, onResult, vm, keepLoading) } }) { apiResult ->
        vm.viewModelScope.launch {
            val elapsed = System.currentTimeMillis() - startTime
            // If less than a second has passed since startTime, waits another 500 ms, so a reply
            // after 300 ms finishes at about 800 ms.
            if (elapsed < 1000) {
                delay(500)
            }
            if (!keepLoading) {
                vm.isLoading.value = false
            }
            val data = apiResult.data
            if (apiResult.isValid() && data != null) {
                val state: NewUserGuideState = vm.stateFlow.value
                vm.setState(state.copy(userInfo = data))
                vm.viewModelScope.launch { NewUserGuideBindCont(vm, false, null) }
            } else {
                onResult?.invoke(false)
                vm.errorCode.value = 2
            }
        }
    }
}
