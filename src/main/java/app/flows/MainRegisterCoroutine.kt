/*
 * Registers the user at most once per stored user id: it takes the stored push token or waits up
 * to 10 seconds for the repository to fetch one, then sends a register request with it. A valid
 * response with data saves the user id and invite code, calls onComplete and navigates to
 * Settings, while request errors are swallowed.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import app.dao.AppPreferences
import app.state.Route
import strings.StringDecoder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

/**
 * 注册用户
 */
suspend fun mainRegisterCoroutine(vm: MainVm, onComplete: (() -> Unit)?) {
    // 已注册，不重复发起
    val currentUserId = AppPreferences.userId
    // Returns without invoking onComplete.
    if (currentUserId.isNotEmpty()) return

    val currentToken = AppPreferences.pushToken

    // 最多等待 10 秒获取 token，超时安全跳过注册
    val token = withTimeoutOrNull(10_000L) {
        if (currentToken.isNotEmpty()) {
            currentToken
        } else {
            suspendCancellableCoroutine<String> { cont ->
                vm.repository.fetchToken {
                    // After the 10-second timeout cancels the wait, a late token fails this check
                    // and is dropped rather than resuming a cancelled continuation.
                    if (cont.isActive) {
                        cont.resume(it)
                    }
                }
            }
        }
    } ?: ""

    if (token.isEmpty()) {
        onComplete?.invoke()
        return
    }

    // 注册请求
    val registerFlow = RequestFlows.request(vm, StringDecoder.decode("", ""), false, MapRegisterFlowLambda(vm, token)::invoke)
    RequestFlows.collect(RequestFlows.catchError(registerFlow) { /* 静默处理，不展示错误 */ }) { apiResult ->
        if (apiResult.isValid()) {
            apiResult.data?.let {
                AppPreferences.userId = it.userid
                AppPreferences.inviteCode = it.invitecode
                onComplete?.invoke()
                vm.navigate(Route.Settings)
            }
        } else {
            /* 服务端返回错误，不展示 */
        }
    }
}
