/*
 * Runs a registration request through RequestFlows for the guide view model, handing it an
 * UpdateUserFlow built from the registration token. Each emitted response goes to
 * RegisterResponseHandler. Any upstream failure is caught and passed to RegisterErrorHandler,
 * which turns registration back on in the view model state.
 */
package app.flows

import app.dao.AppPreferences
import app.model.RegisterParams
import app.state.Dialog2
import androidx.compose.animation.core.RequestFlows
import kotlinx.coroutines.flow.catch
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.Register
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class RegisterWithNameCoroutine(private val registration: RegisterParams, private val viewModel: NewUserGuideVm): GenericCF<Unit>{
    override suspend fun run() {
        RequestFlows.request(viewModel, StringDecoder.decode ( "", "" ),false,
            UpdateUserFlow(registration.token))
            .catch { RegisterErrorHandler(viewModel)(it) }
            .collect { response -> RegisterResponseHandler(registration, viewModel).handle(response) }
    }

    private class RegisterResponseHandler(private val registration: RegisterParams, private val viewModel: NewUserGuideVm) {
        suspend fun handle(response: BaseResponse<Register>) {
            // Only a valid response stores the token and shows the help dialog. An invalid one
            // leaves preferences and state unchanged.
            if (response.isValid()) {
                AppPreferences.pushToken = registration.token
                viewModel.emitEffect(Dialog2.Help)

            }
        }}

    private class RegisterErrorHandler(private val viewModel: NewUserGuideVm) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Copies the current state so that every other field keeps its value.
            viewModel.setState(viewModel.stateFlow.value.copy(isRegisterDisabled = false))
        }
    }
}
