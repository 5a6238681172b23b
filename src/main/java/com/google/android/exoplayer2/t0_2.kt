/*
 * Adapter that turns content committed by an input method into a receive-content request on a
 * target View. It also acts as an activity-result handler and a cue-list event. For committed
 * content it may first request permission, copying the extras and adding the platform
 * InputContentInfo to them. It then builds ClipData from the description and content URI, and
 * wraps it with the platform builder on API 31+ or a compat builder otherwise. Finally it
 * dispatches the result to the view.
 */
package com.google.android.exoplayer2

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import inputmethod.CommitContentListener
import inputmethod.InputContentInfo
import screens.ActivityReturnAction
import screens.ResultHost
import util.Listeners
import viewcompat.ContentInfo
import viewcompat.ViewSupport

public class t0_2(@JvmField val target: Any?) : Listeners.Event, ActivityResultCallback<ActivityResult>,
    CommitContentListener, com.my.target.v1_2.b_2 {
    override fun onActivityResult(result: ActivityResult) {
        val host = target as ResultHost
        host.handleResult(ActivityReturnAction(host))
    }

    // Forwards content committed by the IME to the view as a receive-content request.
    override fun onCommitContent(info: InputContentInfo, i: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var flags = 0
        var bundle = bundle
        val sdkInt: Int = Build.VERSION.SDK_INT
        // When flag bit 1 is set on API 25+, permission is requested first, and if that throws the
        // commit is rejected.
        if ((sdkInt >= 25) && (i and 1) != 0) {
            try {
                info.impl.requestPermission()
            } catch (e: java.lang.Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = info.impl.inputContentInfo() as Parcelable
            if (bundle == null) {
                bundle = Bundle()
            } else {
                // The caller's bundle is copied, not modified.
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl: InputContentInfo.Impl = info.impl
        val data = ClipData(impl.description(), ClipData.Item(impl.contentUri()))
        val builder: ContentInfo.Builder
        if (sdkInt >= 31) {
            builder = ContentInfo.PlatformBuilder(data, 2)
        } else {
            builder = ContentInfo.CompatBuilder(data, 2)
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(bundle)
        val contentInfo: ContentInfo = builder.build()
        // True comes back only when performReceiveContent returns null, meaning no part of the
        // content was left unhandled.
        if (ViewSupport.performReceiveContent(view, contentInfo) == null) {
            flags = 1
        }
        return flags != 0
    }

    override fun invoke(listener: Any?) {
        // The target must be a list of cues, passed whole to the listener's b0 callback.
        val cues = target as List<*>
        (listener as l2_2.b_2).b0(cues)
    }
}
