// Stand-in for the Pudding top-banner library (com.zcy.pudding, JitPack; no registry here serves it):
// the tip the app shows, as a banner on top of the activity's window that goes away after a while.
package com.zcy.pudding

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object PuddingTip {
    /** Called when a tip has gone. */
    interface DismissListener {
        fun onDismiss()
    }

    /** Shows the text [textRes] at the top of [activity]; [level] 2 is a warning, else a notice. */
    fun show(activity: Activity, textRes: Int, level: Int, listener: DismissListener?) {
        val banner = TextView(activity)
        banner.setText(textRes)
        banner.setTextColor(Color.WHITE)
        banner.setBackgroundColor(if (level == 2) Color.rgb(0xE5, 0x39, 0x35) else Color.rgb(0x2E, 0x91, 0xFE))
        banner.setPadding(40, 60, 40, 40)
        val root = activity.window.decorView as ViewGroup
        root.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner.postDelayed({
            root.removeView(banner)
            listener?.onDismiss()
        }, 3000L)
    }
}
