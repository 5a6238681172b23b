/*
 * Adapter whose target is either a result host, handed a PageReturnAction built around itself, or
 * a q0_2.b_2, whose outer object's J value goes to a listener's S callback.
 */
package com.google.android.exoplayer2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import screens.PageReturnAction
import screens.ResultHost
import util.Listeners

public class r0_2(@JvmField val target: Any?) : Listeners.Event, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val host = target as ResultHost
        host.handleResult(PageReturnAction(host))
    }

    override fun invoke(listener: Any?) {
        val playerListener = target as q0_2.b_2
        (listener as l2_2.b_2).S(playerListener.`this$0`.J)
    }
}
