/*
 * A Runnable whose kind selects one of three jobs over two untyped arguments. Kind 0 takes a
 * forwarder and a pair, and passes an index and a period id to a player component. Kind 1 takes an
 * AudioTrack and a latch, and flushes and releases the track. Any other kind takes a map fragment
 * and a container, and moves one child view to a corner.
 */
package com.google.android.exoplayer2

import android.media.AudioTrack
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.exoplayer2.audio.DefaultAudioSink
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.fragment.MapFragment
import source.MediaSourceRef
import util.ConditionLatch

class c2_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val forwarder = first as f2_2.a_2
                val pair = second as Pair<*, *>
                // The pair is unpacked as an Int and a MediaSourceRef.PeriodId for the d0 call on
                // the outer object's h field.
                forwarder.`this$0`.h.d0(pair.first as Int, pair.second as MediaSourceRef.PeriodId)
            }

            1 -> {
                val audioTrack = first as AudioTrack
                val condition = second as ConditionLatch
                val lock = DefaultAudioSink.g0
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    condition.open()
                    // The shared release executor is shut down once no release is pending.
                    synchronized(DefaultAudioSink.g0) {
                        // The count is read and reset under g0, so a concurrent release cannot see
                        // the executor half cleared.
                        DefaultAudioSink.i0--
                        if (DefaultAudioSink.i0 == 0) {
                            DefaultAudioSink.h0.shutdown()
                            DefaultAudioSink.h0 = null
                        }
                    }
                }
            }

            else -> {
                val fragment = first as MapFragment
                val container = second as ViewGroup
                try {
                    val dimensionPixelSize: Int = fragment.resources.getDimensionPixelSize(R.dimen.dp_24)
                    val dimensionPixelSize2: Int = fragment.resources.getDimensionPixelSize(R.dimen.dp_15)
                    // With fewer than five children this yields null, which fails here and is
                    // swallowed by the catch below.
                    val childAt: View = container.getChildAt(4)
                    // The child becomes a square whose side is its current height.
                    val layoutParams = RelativeLayout.LayoutParams(childAt.height, childAt.height)
                    // As RelativeLayout verbs, 9 and 12 are ALIGN_PARENT_LEFT and
                    // ALIGN_PARENT_BOTTOM, cleared with subject 0, while 10 and 11 set
                    // ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT, pinning the child top-right.
                    layoutParams.addRule(9, 0)
                    layoutParams.addRule(10)
                    layoutParams.addRule(11)
                    layoutParams.addRule(12, 0)
                    // Left and right get dp_15, top and bottom dp_24, both in pixels.
                    layoutParams.setMargins(
                        dimensionPixelSize2,
                        dimensionPixelSize,
                        dimensionPixelSize2,
                        dimensionPixelSize
                    )
                    childAt.setLayoutParams(layoutParams)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
