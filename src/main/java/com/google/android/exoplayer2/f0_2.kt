/*
 * Adapter whose single target serves as an activity-result handler, a time-to-sample seek
 * converter or a player event, depending on which interface method is called.
 */
package com.google.android.exoplayer2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import screens.ResultHost
import screens.SettingsReturnAction
import seek.BinarySeeker
import seek.StreamInfo
import util.Listeners
import util.Numbers

public class f0_2(@JvmField val target: Any?) : Listeners.Event, BinarySeeker.TimestampConverter,
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val host = target as ResultHost
        host.handleResult(SettingsReturnAction(host))
    }

    override fun toSeekPosition(timeUs: Long): Long {
        val info = target as StreamInfo
        // Microseconds become a sample index clamped to [0, totalSamples - 1]; e.g. 500000 us at
        // 44100 Hz gives 22050.
        return Numbers.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    override fun invoke(listener: Any?) {
        val player = target as q0_2
        (listener as l2_2.b_2).L(player.I)
    }
}
