/*
 * Relays status changes to the UI thread: every onStatusChanged call posts a new AdEventHandler
 * built from the activity, the loader adapter, the stored listener and the reported flag.
 */
package admob

import adbase.AdHandle
import adcallbacks.ShareSheetComposableSingletons.TitleComposable
import adstatus.StatusListener
import android.app.Activity

/*
 * 状态回调：状态改变时在主线程执行 AdEventHandler
 */
class AdShowCallback(
    private val context: Activity,
    private val listener: AdLoaderAdapter,
    adListener: TitleComposable
)  : StatusListener {
    /**
     * Stored as AdHandle.Listener, which the TitleComposable argument must extend for this
     * assignment to compile.
     */
    private val adListener: AdHandle.Listener = adListener

    /*
     * 状态改变时，在主线程执行 AdEventHandler。
     */
    override fun onStatusChanged(isShowing: Boolean) {
        context.runOnUiThread(
            AdEventHandler(
                context = context,
                listener = listener,
                callback = adListener,
                isShowing = isShowing
            )
        )
    }
}
