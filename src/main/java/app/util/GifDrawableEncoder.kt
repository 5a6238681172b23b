/*
 * Writes a drawable's bytes to a file as an encoder that reports EncodeStrategy.SOURCE, and holds
 * a companion of independent static helpers. These helpers run argument and null checks that throw
 * formatted messages, pack a one-character text range, find a navigation controller from a
 * fragment, build comparison failure messages, convert a float rectangle to an
 * android.graphics.Rect and create a b2_2 job. The encoder and the helpers share no state, and
 * INSTANCE is the single shared encoder.
 */
package app.util

import android.graphics.Rect
import android.util.Log
import androidx.appcompat.widget.r1_2
import androidx.compose.animation.core.x0_2
import androidx.compose.foundation.layout.t1_2
import androidx.compose.ui.platform.v1_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.l_2
import androidx.navigation.fragment.e_2
import androidx.navigation.i_2
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.exoplayer2.r2
import com.google.android.gms.internal.measurement.zzrg
import i6.a_2
import java.io.File
import java.io.IOException
import m5.d_2
import m5.f_2
import o5.x_2
import qi.b2_2
import ra.e1_2
import ya.b0_2
import ya.d0_2
import z5.c_2

class GifDrawableEncoder : b0_2, f_2 {
    override fun a(data: Any, file: File, options: d_2): Boolean {
        // The data must wrap a c_2 reachable through x_2.get(); anything else fails the cast with
        // ClassCastException rather than returning false.
        val drawable = (data as x_2<*>).get() as c_2
        var encoded: Boolean
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing it out leaves the
            // underlying buffer's position unchanged.
            a_2.b(drawable.a.a.a.a().asReadOnlyBuffer(), file)
            encoded = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }

            encoded = false
        }

        return encoded
    }

    override fun b(options: d_2): EncodeStrategy {
        // The same strategy is returned whatever options are passed.
        return EncodeStrategy.SOURCE
    }

    override fun zza(): Any? {
        d0_2.a_5
        return zzrg.zzd()
    }

    companion object {
        @JvmField
        val RESUME_TOKEN = e1_2("RESUME_TOKEN", 1)

        @JvmField
        val INSTANCE = GifDrawableEncoder()

        @JvmStatic
        fun createJob(): b2_2 {
            return b2_2(null)
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is checked first, so when both are null the message reports the null key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            // Zero passes here, unlike in checkPositive, which rejects it.
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun checkDistance(distance: Long) {
            if (distance < 0L) {
                throw IllegalArgumentException("distance cannot be negative but was: $distance")
            }
        }

        @JvmStatic
        fun checkPositive(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$name must be positive but was: $value")
            }
        }

        @JvmStatic
        fun checkRemove(canRemove: Boolean) {
            x0_2.p("no calls to next() since the last call to remove()", canRemove)
        }

        // Packs a one-character range next to the given offset, clamped to the text bounds.
        @JvmStatic
        fun adjacentRange(offset: Int, length: Int, anchorFirst: Boolean, backward: Boolean): Long {
            // Empty text gives a collapsed range at offset, whatever the flags are.
            if (length == 0) {
                return v1_2.b(offset, offset)
            }
            // At either end backward is ignored and the range points inward: at offset 0,
            // anchorFirst gives (1, 0) and otherwise (0, 1).
            if (offset == 0) {
                return if (anchorFirst) v1_2.b(1, 0) else v1_2.b(0, 1)
            }
            // At the end, with length 10, anchorFirst gives (9, 10) and otherwise (10, 9).
            if (offset == length) {
                return if (anchorFirst) v1_2.b(length - 1, length) else v1_2.b(length, length - 1)
            }
            // Inside the text both flags matter. For offset 3, anchorFirst gives (4, 3) with
            // backward and (2, 3) without it. Without anchorFirst, backward gives (3, 2) and
            // forward gives (3, 4).
            return if (anchorFirst) {
                if (!backward) v1_2.b(offset - 1, offset) else v1_2.b(offset + 1, offset)
            } else {
                if (!backward) v1_2.b(offset, offset + 1) else v1_2.b(offset, offset - 1)
            }
        }

        @JvmStatic
        fun findNavController(fragment: Fragment): i_2 {
            e_2.v
            // Walks up from the fragment itself, checking at each level the fragment and then its
            // parentFragmentManager's x before moving to parentFragment. The first e_2 found
            // supplies the result, and a null a on it throws NullPointerException.
            var current: Fragment? = fragment
            while (current != null) {
                if (current is e_2) {
                    return current.a
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                val primary = current.parentFragmentManager.x
                if (primary !is e_2) {
                    current = current.parentFragment
                    continue
                }
                return primary.a
                    ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
            }
            // Only when no ancestor matched does it fall back to the fragment's view, and then to
            // the decorView of the window of an l_2 fragment's F. With neither, it throws
            // IllegalStateException.
            val view = fragment.view
            if (view != null) {
                return t1_2.e(view)
            }
            val dialogFragment = fragment as? l_2
            val decorView = dialogFragment?.F?.window?.decorView
            if (decorView == null) {
                throw IllegalStateException(r1_2.b("Fragment ", fragment, " does not have a NavController set"))
            }
            return t1_2.e(decorView)
        }

        @JvmStatic
        fun formatComparison(expected: String?, message: String?, actual: String?): String {
            // A non-empty message is followed by one space, while null and empty messages add
            // nothing.
            var prefix = ""
            if (message != null && "" != message) {
                prefix = message + " "
            }
            val expectedText = expected.toString()
            val actualText = actual.toString()
            // When the string forms match, class names are added to tell them apart. For example,
            // expected null and actual "null" give expected: null<null> but was:
            // java.lang.String<null>.
            if (expectedText == actualText) {
                return r2.d(prefix, "expected: ").append(formatClassAndValue(expected, expectedText))
                    .append(" but was: ").append(formatClassAndValue(actual, actualText)).toString()
            }
            // Different texts give, for example, expected:<1> but was:<2>.
            return prefix + "expected:<" + expectedText + "> but was:<" + actualText + ">"
        }

        @JvmStatic
        fun formatClassAndValue(value: String?, text: String?): String {
            // A null value prints as null<text>, and any other value prints its runtime class name
            // before the text.
            return (if (value == null) "null" else value.javaClass.name) + "<" + text + ">"
        }

        @JvmStatic
        fun toAndroidRect(rect: n0.e_2): Rect {
            // Each float is truncated toward zero by toInt, so 1.9 becomes 1 and -0.5 becomes 0.
            // The values a, b, c and d become left, top, right and bottom in that order.
            return Rect(rect.a.toInt(), rect.b.toInt(), rect.c.toInt(), rect.d.toInt())
        }
    }
}
