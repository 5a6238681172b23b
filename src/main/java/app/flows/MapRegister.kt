/*
 * Registers the device as a new user, but only while no user id is stored. It sends the language,
 * manufacturer, model and a push token. It then saves the returned user id and invite code and
 * asks the view model to query the locator list. The token comes from preferences or, when that is
 * empty, from the repository's fetch callback.
 */
package app.flows

import android.os.Build
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import androidx.compose.animation.core.RequestFlows
import app.network.NetworkChecker
import kotlinx.coroutines.CoroutineScope
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register
import app.dao.AppPreferences
import strings.StringDecoder
import analytics.AnalyticsTracker
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm

class MapRegister(private val mapVm: MapVm) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AppPreferences.userId.isNotEmpty()) return
        var pushToken = AppPreferences.pushToken
        if (pushToken.isEmpty()) {
            // Suspends until fetchToken answers. A token arriving after cancellation is dropped by
            // the isActive check.
            pushToken = suspendCancellableCoroutine { cont ->
                mapVm.repository.fetchToken { token ->
                    if (cont.isActive) cont.resume(token)
                }
            }
        }
        RequestFlows.request<BaseResponse<Register>>(mapVm, StringDecoder.decode("", ""), false) { api, _ ->
            api.registerUser(
                Locale.getDefault().language,
                Build.MANUFACTURER,
                pushToken,
                Build.MODEL
            )
        }.catch {
            // A failure sets the network error flag only when the device is offline. Other errors
            // are swallowed.
            if (!NetworkChecker.isConnected(AnalyticsTracker.appContext())) {
                mapVm.networkErrorState.value = true
            }
        }.collect {
            if (it.isValid() && it.data != null) {
                AppPreferences.userId = it.data!!.userid
                AppPreferences.inviteCode = it.data!!.invitecode
                delay(100)
                mapVm.queryBeLocatorList()
            }
        }
    }
}
