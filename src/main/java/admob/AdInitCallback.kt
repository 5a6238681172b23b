/*
 * Turns an initialization status change into a UI-thread task: each callback posts a fresh
 * AdLoadRunnable carrying the activity, the owning adapter, the stored listener and the reported
 * initialized flag.
 */
package admob

import adbase.AdHandle
import adcallbacks.ShareSheetComposableSingletons.TitleComposable
import adstatus.StatusListener
import android.app.Activity

// 初始化状态回调：在主线程执行 AdLoadRunnable
class AdInitCallback(
    private val activity: Activity,
    private val owner: AdListenerAdapter,
    callback: TitleComposable
) : StatusListener {
    private val callback: AdHandle.Listener = callback

    override fun onStatusChanged(initialized: Boolean) {
        activity.runOnUiThread(
            AdLoadRunnable(
                activity = activity,
                owner = owner,
                listener = callback,
                isInited = initialized
            )
        )
    }
}
