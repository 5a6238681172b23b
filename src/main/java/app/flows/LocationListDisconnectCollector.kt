/*
 * Listens to incoming push messages and, for the matching event, looks up the sender in the view
 * model's disconnect data, then emits a label effect carrying that user's name. Collection is
 * nested, so each matching message starts an inner collect over the observed flow, and the outer
 * collector waits until that inner flow completes before it takes the next message.
 */
package app.flows

import app.dao.AppPreferences
import strings.StringDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.state.Command
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm
import app.tracker.MessageFlows

class LocationListDisconnectCollector(
    private val vm: LocationListVm
) {
    suspend fun run() {
        MessageFlows.messages.collect { message: FcmMessage ->
            if (message.event != StringDecoder.decode("", "")) {
                return@collect
            }
            val key = vm.observeDisconnect()
            // Errors from the observed flow are swallowed, which ends only this inner collection.
            key.catch { }.collect { users ->
                // the sender must be a known locator and the message must target the current user
                val user: UserInfo? = if (users.isValid()) {
                    users.data?.find {
                        it.userid == message.fromUserId
                                && AppPreferences.userId == message.targetUserId
                    }
                } else {
                    null
                }
                // No effect is emitted when the response is invalid, has no data, or no entry
                // matches.
                if (user != null) {
                    vm.emitEffect(Command.Label(user.username))
                }
            }
        }
    }
}
