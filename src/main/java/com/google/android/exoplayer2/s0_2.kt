/*
 * Adapter whose target is either a result host, given a ScreenReturnAction around itself when an
 * activity result arrives, or a Metadata passed to a listener's l callback. The ActivityResult
 * itself is not inspected.
 */
package com.google.android.exoplayer2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.exoplayer2.metadata.Metadata
import screens.ResultHost
import screens.ScreenReturnAction
import util.Listeners

public class s0_2(@JvmField val target: Any?) : Listeners.Event, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val host = target as ResultHost
        host.handleResult(ScreenReturnAction(host))
    }

    override fun invoke(listener: Any?) {
        val metadata = target as Metadata
        (listener as l2_2.b_2).l(metadata)
    }
}
