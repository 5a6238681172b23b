/*
 * Sends a changed token to the server with updateUser and, once the response is valid, launches a
 * MainVm sync job. lastValue is fixed when the handler is built, so every call compares against
 * that same captured value.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.dao.AppPreferences
import logging.Logger
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class MainVmUserChangeHandler(val lastValue:String,val vm: MainVm): Function1<String, Unit> {
    override fun invoke(token: String) {
        // No request is made when the token equals lastValue or when no user id is stored yet.
        if (lastValue != token && AppPreferences.userId.isNotEmpty()) {
            vm.viewModelScope.launch {
                val flow = RequestFlows.request(
                    vm,
                    StringDecoder.decode("", ""),
                    false,
                    { apiService, _ ->
                        apiService.updateUser(AppPreferences.userId, token = token)
                    }
                )
                // Errors are ignored
                val safeFlow = RequestFlows.catchError(flow) {

                }

                RequestFlows.collect(safeFlow) {
                    if (!it.isValid()) return@collect
                    Logger.log(StringDecoder.decode("", ""))
                    // The sync starts in a separate coroutine, so collection of this flow does not
                    // wait for the sync to finish.
                    vm.viewModelScope.launch { MainVmSyncJob(vm).run() }
                }

            }
        }
    }
}
