package app.avatar

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Glide's target for an avatar of the given size: resumes [continuation] with the loaded bitmap, or with the failure. */
class AvatarTarget(width: Int, height: Int, private val continuation: Continuation<Bitmap>) : CustomTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = continuation.resume(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) = continuation.resumeWithException(IllegalStateException("avatar not loaded"))

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
