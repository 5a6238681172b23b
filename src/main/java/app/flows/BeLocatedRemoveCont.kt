/*
 * Removes the binding between a tracked user and the current user through the auth API. On a valid
 * response it clears matching cached data, resets that user's avatar style and refreshes the view
 * model. The empty catch swallows request errors, so a failure leaves all state unchanged.
 */
package app.flows

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm
import app.dao.AppPreferences

suspend fun BeLocatedRemoveCont(vm: BeLocatedVm, item: TrackedUserItem) {
                    val trackerId = item.info.userid
                    executeRequest(
                        vm,
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        false
                    ) {
                        authApi,
                        _ ->
                        authApi.updateBinding(
                            userid1 = trackerId,
                            userid2 = AppPreferences.userId,
                            status = 0
                        )
                    }.catch { }.collectLatest { resp ->
                        if (resp.isValid()) {
                            // Cached entries whose keys start with the decoded prefix are dropped
                            // before refresh, so refresh cannot reuse them.
                            vm.dataRepository.deleteCacheStartingWith(StringDecoder.decode("", ""))
                            vm.avatarStyleProvider.resetAvatarStyle(item.info.userid, false)
                            vm.refresh()
                        }
                    }
}
