package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.permissionx.guolindev.PermissionX
import fenrato.locationtracker.familylocator.trackingapp.R
import app.state.Dialog2
import tasks.MainThreadRunnable
import app.tracker.ToastUtils
import app.onboarding.copyToClipboard
import app.onboarding.inviteText

class NewUserGuideLaunchLambda(private val activity: NewUserGuideActivity) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            activity.viewModel.events.collect(object : FlowCollector<Dialog2> {
                override suspend fun emit(value: Dialog2) {
                    val event = value
                    val isEmpty = event is Dialog2.Empty
                    if (isEmpty) {
                        if (!activity.navigated) {
                            activity.navigated = true
                            val launchSource = StringDecoder.decode("", "")
                            MainActivity.start(activity, launchSource, null)
                            activity.finish()
                        }
                    } else if (event !is Dialog2.Help) {
                        val isSkip = event is Dialog2.Skip
                        if (isSkip) {
                            PermissionX.init(activity)
                                .permissions(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                                .request(StepOnePermissionResult(activity))
                        } else if (event is Dialog2.Retry) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                PermissionX.init(activity)
                                    .permissions(StringDecoder.decode("", ""))
                                    .request(StepTwoPermissionResult(activity))
                            } else {
                                activity.viewModel.retryRequested = true
                            }
                        } else if (event is Dialog2.Confirm) {
                            val string = activity.getString(R.string.turn_gps_on)
                            ToastUtils.show(activity, string, true)
                        } else if (event is Dialog2.Cancel) {
                            PermissionX.init(activity)
                                .permissions(StringDecoder.decode("", ""))
                                .request(StepThreePermissionResult(activity))
                        } else if (event is Dialog2.Close) {
                            sendInvite(activity, activity.viewModel)
                        } else if (event is Dialog2.Detail) {
                            val baseContext = activity.baseContext
                            copyToClipboard(baseContext, event.title, event.body)
                        } else if (event is Dialog2.Prompt) {
                            Handler(Looper.getMainLooper()).post(MainThreadRunnable(activity, 1))
                            val messageResId = event.messageResId
                            val dismissListener = DismissNoOpListenerTwo()
                            com.zcy.pudding.PuddingTip.show(activity, messageResId, event.level, dismissListener)
                        } else if (event is Dialog2.Share) {
                            val shareMessageRes = R.string.app_pkg_google
                            com.zcy.pudding.PuddingTip.show(activity, shareMessageRes, 2, null)
                        }
                    }
                }
            })
        }
    }
}
