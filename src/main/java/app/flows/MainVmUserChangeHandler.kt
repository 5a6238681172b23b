package app.flows

import androidx.compose.animation.core.f0_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.t0_2
import app.dao.AppPreferences
import app.log.Logger
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class MainVmUserChangeHandler(val lastValue:String,val vm: MainVm): Function1<String, Unit> {
    override fun invoke(token: String) {
        if (lastValue != token && AppPreferences.currentUserId().isNotEmpty()) {
            e_2.u(t0_2.d(vm), null, null, {
                val flow = f0_2.e(
                    vm,
                    StringDecoder.decode("", ""),
                    false,
                    { apiService, _ ->
                        apiService.updateFcmToken(token)
                    }
                )
                // Errors are ignored
                val safeFlow = f0_2.a(flow) {

                }

                f0_2.i(safeFlow) {
                    if (!it.isValid()) return@i
                    Logger.log(StringDecoder.decode("", ""))
                    e_2.u(t0_2.d(vm), null, null, { MainVmSyncJob(vm) }, 3)
                }

            }, 3)
        }
    }
}
