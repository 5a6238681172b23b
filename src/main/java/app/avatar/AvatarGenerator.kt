/*
 * Builds a square avatar bitmap for a user: a per-user background scaled to the dp_132 size, with
 * a circle near the top center holding either the circle-cropped profile image or the username's
 * first letter on a colored disc. The style provider's index picks both the color and the
 * background. Loading the remote image suspends the caller, and any failure yields null.
 */
package app.avatar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import app.tracker.AvatarStyleProvider

import androidx.core.content.res.ResourcesCompat

import kotlin.coroutines.suspendCoroutine

import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

object AvatarGenerator {

    @JvmStatic
    suspend fun createAvatar(
        info: UserInfo?,
        context: FragmentActivity,
        avatarStyle: AvatarStyleProvider
    ): Bitmap? {

        // A null user yields no avatar before any resources are touched.
        if (info == null) return null

        try {
            // All geometry is proportional to this pixel size: for a size of 370px the circle is
            // 105px wide and its top sits 50px down, centered horizontally.
            val size = context.resources.getDimension(R.dimen.dp_132)
            val circleSize = size * 105 / 370f
            val paddingTop = size * 50 / 370f

            // One index selects both the circle color and the background resource, so it must be
            // valid for both arrays.
            val avatarIndex = avatarStyle.getColorIndex(info.userid, true)
            val backgroundColor = avatarStyle.colors[avatarIndex]
            val backgroundBitmap = BitmapFactory.decodeResource(context.resources, avatarStyle.backgrounds[avatarIndex])

            val resultBitmap = Bitmap.createScaledBitmap(backgroundBitmap, size.toInt(), size.toInt(), true)
            // createScaledBitmap can hand back its input when no scaling is needed, so the source
            // is recycled only when a new bitmap was made.
            if (resultBitmap !== backgroundBitmap) backgroundBitmap.recycle()

            if (info.avatar.isNullOrEmpty()) {
                // No avatar image: draw the first letter of the user name on a colored circle
                val finalBitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(finalBitmap)
                val paint = Paint().apply {
                    isAntiAlias = true
                }
                canvas.drawBitmap(resultBitmap, 0f, 0f, paint)
                val textPaint = Paint().apply {
                    style = Paint.Style.FILL
                    textSize = circleSize / 2
                    color = Color.WHITE
                    textAlign = Paint.Align.CENTER
                    isAntiAlias = true
                    typeface = ResourcesCompat.getFont(context, R.font.barlow_semibold)
                }
                val rectF = RectF(
                    (size - circleSize) / 2,
                    paddingTop,
                    (size - circleSize) / 2 + circleSize,
                    paddingTop + circleSize
                )

                val circlePaint = Paint().apply {
                    color = backgroundColor
                    style = Paint.Style.FILL
                }

                canvas.drawCircle(size / 2, circleSize / 2 + paddingTop, circleSize / 2, circlePaint)
                // Baseline offset from the circle's center that centers the glyph box vertically:
                // with top -30 and bottom 10 it is 20 - 10 = 10, so the baseline sits 10px below
                // center.
                val heightText = textPaint.fontMetrics.run {
                    (bottom - top) / 2 - bottom
                }
                val yPos = rectF.centerY() + heightText
                val text = info.username.substring(0, 1).uppercase()
                canvas.drawText(text, rectF.centerX(), yPos, textPaint)
                return finalBitmap
            } else {
                // Load the avatar image as a circle-cropped bitmap the size of the circle
                val imageBitmap = suspendCoroutine<Bitmap> { continuation ->
                    Glide.with(context)
                        .asBitmap()
                        .apply(RequestOptions.circleCropTransform())
                        .load(info.avatar)
                        .into(AvatarTarget(circleSize.toInt(), circleSize.toInt(), continuation))
                }

                val finalBitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(finalBitmap)
                val paint = Paint().apply {
                    isAntiAlias = true
                }
                canvas.drawBitmap(resultBitmap, 0f, 0f, paint)
                // Same box as the letter branch uses, so image and letter avatars place the circle
                // identically.
                canvas.drawBitmap(imageBitmap, (size - circleSize) / 2, paddingTop, paint)

                return finalBitmap
            }
        } catch (e: Throwable) {
            // Any Throwable, such as substring on an empty username, is logged and turns into a
            // null result.
            e.printStackTrace()
            return null
        }
    }
}
