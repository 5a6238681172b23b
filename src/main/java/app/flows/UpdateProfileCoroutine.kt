/*
 * Updates the user's profile name, first uploading a new avatar when an image path is given and
 * chaining the profile update onto the upload result with flatMapConcat. The uploaded URL is kept
 * in a local so the collector can copy it into the cached user. Errors are swallowed by catch.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import events.UiEvent
import kotlinx.coroutines.flow.catch
import app.state.Command
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm
import strings.StringDecoder

class UpdateProfileCoroutine(private val vm: LocationListVm, private val request: UiEvent.UpdateProfile) {
    suspend operator fun invoke() {
        var url = ""
        // A null or empty path skips the upload and sends the update with a null avatar.
        val flow = if (request.path == null || request.path.isEmpty()) {
            RequestFlows.request(vm,
                StringDecoder.decode("", ""),
                false) { api, _ -> api.updateProfileFlow(
                    vm,
                    request.firstName,
                    null,
                ) }
        } else {
            RequestFlows.request(vm, StringDecoder.decode("", ""), false, UploadImgFlowCollector(request.path)::invoke)
                .flatMapConcat { if (it.isValid() && it.data != null) { val uploaded = it.data
                    // An invalid upload reply, missing data or a missing url each end the chain
                    // with an empty flow, so no update is sent and the collector never runs.
                    if (uploaded == null) emptyFlow() else { val uploadedUrl = uploaded.url; if (uploadedUrl != null) {  url = uploadedUrl
                        RequestFlows.request(vm,
                            StringDecoder.decode("", ""),
                            false) { api, _ -> api.updateProfileFlow(
                                vm,
                                request.firstName,
                                uploadedUrl,
                            ) }
                    } else emptyFlow()
                } } else emptyFlow() }
        }
        flow.catch {}.collect {
            if (it.isValid()) {
                vm.emitEffect(Command.Stop)
                vm.state.value.user?.let { user ->
                    var updated = user.copy(username = request.firstName)
                    // url stays empty on the no-upload branch, so only the name changes there.
                    if (url.isNotEmpty()) {
                        updated = updated.copy(avatar = url)
                    }
                    vm.setState(vm.state.value.copy(user = updated))
                }

            }

        }
    }
}
