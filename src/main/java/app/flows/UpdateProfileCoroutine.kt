package app.flows

import androidx.compose.animation.core.a
import androidx.compose.animation.core.e
import androidx.compose.animation.core.i
import app.events.UiEvent
import app.state.Command
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm
import strings.StringDecoder

class UpdateProfileCoroutine(private val vm: LocationListVm, private val request: UiEvent.UpdateProfile) {
    suspend operator fun invoke() {
        var url = ""
        val flow = if (request.path == null || request.path.isEmpty()) {
            vm.e(
                StringDecoder.decode("", ""),
                false,
                UpdateProfileLambda(
                    vm,
                    request.firstName,
                    null,
                    null,
                ))
        } else {
            vm.e(StringDecoder.decode("", ""), false, UploadImgLambda(request.path, null))
                .flatMapConcat { if (it.isValid && it.data != null) { val d = it.data
                    if (d == null) emptyFlow() else { val u = d.url; if (u != null) {  url = u
                        vm.e(
                            StringDecoder.decode("", ""),
                            false,
                            UpdateProfileLambda(
                                vm,
                                request.firstName,
                                u,
                                null,
                            )) ?: emptyFlow()
                    } else emptyFlow()
                } } else emptyFlow() }
        }
        flow.a({}).i {
            if (it.isValid) {
                vm.emitEffect(Command.Stop)
                vm.state.value.user?.let { user ->
                    var updated = user.copy(fullName = request.firstName ?: "")
                    if ((url?.length?:0) > 0) {
                        updated = updated.copy(profileUrl = url)
                    }
                    vm.updateState(vm.state.value.copy(user = updated))
                }

            }

        }
    }
}
