package app.flows

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.NewUserGuideState
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import app.dao.AppPreferences

suspend fun NewUserGuideBindCont(vm: NewUserGuideVm, notifyOnError: Boolean, callback: ((Boolean) -> Unit)?) {
        if ((vm.uiState.value as NewUserGuideState).newUserInfo.invitecode.length > 0) {
            executeRequest(
                vm,
                StringDecoder.decode(
                    "",
                    ""
                ),
                false
            ) { authApi, _ -> authApi.bindPosition(AppPreferences.userId, AppPreferences.accountId, (vm.uiState.value as NewUserGuideState).newUserInfo.invitecode, AppPreferences.token) }.catch { e -> if (notifyOnError) callback?.invoke(false); vm.loading.value = false }.collectLatest { resp ->
                vm.loading.value = false
                if (resp.isValid()) {
                    vm.step.value = 1
                    AppPreferences.isFirstLaunchDone = true
                    AppPreferences.isLocationEnabled = true
                    vm.viewModelScope.launch { startGuideAfterBind(vm) }
                    vm.locationReporter.source.lastLocation?.let { vm.locationReporter.report(it) }
                } else vm.step.value = 2
            }
        } else vm.step.value = 2
}
