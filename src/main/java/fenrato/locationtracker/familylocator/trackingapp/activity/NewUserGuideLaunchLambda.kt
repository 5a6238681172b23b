/*
 * Collects the guide view model's Dialog2 events in the given scope and turns each one into a side
 * effect. These include going to MainActivity, requesting permissions through PermissionX with a
 * handler for each step, and showing a toast or a pudding tip. Other events send an invite or copy
 * text to the clipboard. Collection lasts as long as the scope, and the activity's navigated flag
 * stops the app from navigating twice.
 */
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
                    if (event is Dialog2.Empty) {
                        // Empty can arrive more than once, and this flag means MainActivity is
                        // started and the guide finished only on the first one.
                        if (!activity.navigated) {
                            activity.navigated = true
                            val launchSource = StringDecoder.decode("", "")
                            MainActivity.start(activity, launchSource, null)
                            activity.finish()
                        }
                    } else if (event !is Dialog2.Help) {
                        if (event is Dialog2.Skip) {
                            PermissionX.init(activity)
                                .permissions(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                                .request(StepOnePermissionResult(activity))
                        } else if (event is Dialog2.Retry) {
                            // On API 29 (Android 10) and later the permission is requested through
                            // PermissionX; on older versions the view model only records that a
                            // retry was requested.
                            if (Build.VERSION.SDK_INT >= 29) {
                                PermissionX.init(activity)
                                    .permissions(StringDecoder.decode("", ""))
                                    .request(StepTwoPermissionResult(activity))
                            } else {
                                activity.viewModel.retryRequested = true
                            }
                        } else if (event is Dialog2.Confirm) {
                            ToastUtils.show(activity, activity.getString(R.string.turn_gps_on), true)
                        } else if (event is Dialog2.Cancel) {
                            PermissionX.init(activity)
                                .permissions(StringDecoder.decode("", ""))
                                .request(StepThreePermissionResult(activity))
                        } else if (event is Dialog2.Close) {
                            // Sending the invite is left to sendInvite, which receives the
                            // activity and its view model.
                            sendInvite(activity, activity.viewModel)
                        } else if (event is Dialog2.Detail) {
                            // The event's title and body are copied to the clipboard through the
                            // activity's base context.
                            copyToClipboard(activity.baseContext, event.title, event.body)
                        } else if (event is Dialog2.Prompt) {
                            // MainThreadRunnable with argument 1 is queued on the main looper
                            // rather than run inline, then a tip shows the event's message
                            // resource and level.
                            Handler(Looper.getMainLooper()).post(MainThreadRunnable(activity, 1))
                            com.zcy.pudding.PuddingTip.show(activity, event.messageResId, event.level, DismissNoOpListenerTwo())
                        } else if (event is Dialog2.Share) {
                            // Share shows a fixed tip at level 2 with no dismiss listener.
                            com.zcy.pudding.PuddingTip.show(activity, R.string.app_pkg_google, 2, null)
                        }
                    }
                }
            })
        }
    }
}
