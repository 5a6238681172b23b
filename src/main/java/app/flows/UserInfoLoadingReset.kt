/*
 * Handles a failed user query: after the same short-response 500 ms delay, clears loading unless
 * keepLoading is set, sets error code 2 and reports false.
 */
package app.flows

import kotlinx.coroutines.delay
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

internal suspend fun userInfoLoadingReset(
    startTime: Long,
    onResult: ((Boolean) -> Unit)?,
    vm: NewUserGuideVm,
    keepLoading: Boolean,
) {
    val elapsed = System.currentTimeMillis() - startTime
    if (elapsed < 1000) {
        delay(500)
    }
    if (!keepLoading) {
        vm.isLoading.value = false
    }
    vm.errorCode.value = 2
    onResult?.invoke(false)
}
