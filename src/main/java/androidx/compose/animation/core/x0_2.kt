/*
 * Top-level helpers that share no state. Most of them check preconditions and throw
 * IllegalArgumentException, IllegalStateException, IndexOutOfBoundsException or
 * NullPointerException. Their messages come from passing "%s" templates to t1_2.b, and only when a
 * check fails. The other helpers pack two ints into one long, binary-search an IntArray, grade and
 * format a Location, and run a block with a coroutine context's thread-local state installed.
 */
@file:JvmName("x0_2")

package androidx.compose.animation.core

import android.location.Location
import androidx.compose.foundation.layout.e_2
import androidx.compose.ui.graphics.d2_2
import androidx.compose.ui.graphics.t1_2
import androidx.compose.ui.i_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.q0_2
import androidx.lifecycle.v0_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import app.avatar.DateFormats
import app.tracker.CoordTransform
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.c_2
import strings.StringDecoder
import threads.ThreadContexts
import units.IntPair
import java.util.Date

@JvmField
val a = IntArray(0)

@JvmField
val b = arrayOfNulls<Any>(0)

/**
 * Puts first in the upper 32 bits and second in the lower 32. The mask stops a negative second
 * from sign-extending over the upper half: a(1, -1) gives 0x00000001FFFFFFFF.
 */
fun a(first: Int, second: Int): Long {
    val pairDefault = IntPair.DEFAULT
    return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
}

fun b(lazy: Lazy<*>): v0_2 = lazy.value as v0_2

/**
 * Builds a range message. A negative index is reported first. A negative size throws at once
 * instead of producing a message.
 */
fun c(index: Int, size: Int, desc: String?): String {
    if (index < 0) {
        return t1_2.b("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return t1_2.b("%s (%s) must not be greater than size (%s)", desc, index, size)
}

// Binary search over the first [size] entries; returns the bitwise inverse of the insertion point when absent.
fun d(size: Int, key: Int, array: IntArray): Int {
    // The first size entries must be sorted ascending, or the result has no meaning.
    var high = size - 1
    var low = 0
    while (low <= high) {
        // ushr keeps the midpoint non-negative even if low + high overflows Int.
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (midValue < key) {
            low = mid + 1
        } else if (midValue > key) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // For example, with entries [1, 3, 5] and key 4, low ends at 2 and the result is -3, which the
    // caller can invert back to 2.
    return low.inv()
}

fun e(first: Int, second: Int, template: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(t1_2.b(template, first, second))
    }
}

fun f(arg: Int, template: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(t1_2.b(template, arg))
    }
}

fun g(arg: Long, template: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(t1_2.b(template, arg))
    }
}

fun h(arg: Any?, template: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(t1_2.b(template, arg))
    }
}

fun i(message: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(message)
    }
}

fun j(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

fun k(expression: Boolean, template: String?, first: Any?, second: Any?) {
    if (!expression) {
        throw IllegalArgumentException(t1_2.b(template, first, second))
    }
}

/**
 * Accepts 0 <= index < size. For example, l(5, 5) fails with the "less than size" message.
 */
fun l(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        message = t1_2.b("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = t1_2.b("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

fun m(reference: Any?, message: String?) {
    if (reference == null) {
        throw NullPointerException(message)
    }
}

/**
 * Unlike l, this accepts index == size, as used for an insertion position.
 */
fun n(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(c(index, size, "index"))
    }
}

/**
 * Requires 0 <= start <= end <= size. The message blames start first, then end, then their order:
 * o(3, 2, 5) reports that end 2 is less than start 3.
 */
fun o(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) c(start, size, "start index")
            else if (end < 0 || end > size) c(end, size, "end index")
            else t1_2.b("end index (%s) must not be less than start index (%s)", end, start)
        )
    }
}

fun p(message: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalStateException(message)
    }
}

fun q(expression: Boolean) {
    if (!expression) {
        throw IllegalStateException()
    }
}

fun i_2.r(shape: d2_2?): i_2 = e_2.p(this, 0f, 0f, 0f, shape, true, 59391)

fun i_2.s(): i_2 = e_2.p(this, 0f, 0f, 0f, null, true, 61439)

/**
 * q0_2 gets factoryProducer third and extrasProducer fourth, which differs from this function's
 * parameter order.
 */
fun Fragment.t(
    viewModelClass: c_2,
    storeProducer: () -> Any?,
    extrasProducer: () -> Any?,
    factoryProducer: () -> Any?
): q0_2<*> = q0_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)

fun Status.u(): ApiException {
    // A non-null d selects ResolvableApiException. Otherwise the result is a plain ApiException.
    return if (this.d != null) {
        ResolvableApiException(this)
    } else {
        ApiException(this)
    }
}

// 1: under 5 s old and within 100 m; 2: within 5 km and under 30 min old; 3: missing, stale or too coarse.
fun Location?.v(): Int {
    if (this == null) return 3
    if (!this.hasAccuracy()) return 3
    // t is the age in milliseconds, and it is negative if the fix time lies in the future.
    val t = System.currentTimeMillis() - this.time
    // The precise case is tested first. A 10 s old fix at 50 m grades 2, and a 2 s old fix at 6 km
    // grades 3.
    return if (t < 5000L && this.accuracy <= 100.0f) 1
    else if (this.accuracy > 5000.0f || t >= 1.8E6f) 3
    else 2
}

fun Location?.y(): String {
    if (this == null) return StringDecoder.decode("", "")
    // Produces a bracketed, comma-separated list: formatted time, accuracy, provider, latitude,
    // longitude.
    return "[${DateFormats.formatter.format(Date(this.time))},${this.accuracy},${this.provider},${this.latitude},${this.longitude}]"
}

// Runs [block] with the thread-local elements of [context] installed, restoring the previous state afterwards.
fun z(
    context: CoroutineContext,
    value: Any?,
    countOrElement: Any?,
    block: (Any?, Any?) -> Any?,
    frame: Continuation<Any?>
): Any? {
    val oldState = ThreadContexts.update(context, countOrElement)
    val result: Any?
    try {
        // block receives the wrapped frame from t, not the raw continuation.
        val stackFrame = kotlinx.coroutines.flow.internal.t(frame, context)
        result = block(value, stackFrame)
    } finally {
        // Restoring in finally resets the thread-local elements even when block throws.
        ThreadContexts.restore(context, oldState)
    }
    return result
}
