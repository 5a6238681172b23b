package app.flows

import app.dao.AppPreferences
import app.model.RegisterParams
import app.state.Dialog2
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class RegisterWithNameCoroutine(private val registration: RegisterParams, private val viewModel: NewUserGuideVm): GenericCF<Unit>{
    override suspend fun run() {
        viewModel.io(StringDecoder.decode ( "", "" ),false,
            UpdateUserFlow(registration.token))
            .catch(RegisterErrorHandler(viewModel))
            .collect { response -> RegisterResponseHandler(registration, viewModel).handle(response) }
    }

    private class RegisterResponseHandler(private val registration: RegisterParams, private val viewModel: NewUserGuideVm) {
        suspend fun handle(response: BaseResponse<UserInfo>) {
            if (response.isValid()) {
                AppPreferences.getInstance().setUserToken(registration.token)
                val event = Dialog2.Help
                viewModel.emitEffect(event)

            }
        }}

    private class RegisterErrorHandler(private val viewModel: NewUserGuideVm) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            viewModel.setState(viewModel.state.value.copy(isRegibterDisabled = false))
        }
    }
}
