/*
 * Holds unrelated static helpers: one builds rounded rectangles and one checks whether their
 * corners are circular, three check list indexes, one raises four inset values to a minimum, one
 * claims a reusable suspension holder from a task, and two read and write Bundle values. The
 * methods do not call one another and share no state. Only obtainStateHolder touches shared
 * mutable data: an atomic field on the given TaskImpl, which it claims by writing Markers.CLAIMED
 * into it.
 */
package androidx.compose.foundation.layout

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import async.Resumable
import com.google.accompanist.insets.e_2
import com.google.accompanist.insets.g
import com.google.accompanist.insets.h_2
import com.google.android.gms.internal.measurement.zzoj
import dispatch.TaskImpl
import flags.ConfigHolder
import flags.ValueSupplier
import floats.FloatPacker
import geometry.CornerRadii
import geometry.RoundedRect
import hashing.HashUtils
import markers.Markers
import signing.ByteCodec
import signing.SignatureCache
import strings.StringDecoder
import suspension.StateConstants
import suspension.StateHolder
import suspension.SuspendState
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object r1_2 : ValueSupplier {
    /**
     * Returns the Int from zzoj.zzj(), boxed as Any for ValueSupplier callers.
     */
    override fun get(): Any {
        val flagList = ConfigHolder.FLAG_LIST
        return zzoj.zzj().toInt()
    }

    @JvmStatic
    fun createRoundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundedRect {
        // One packed radius is reused for all four corners, so every corner is alike; x and y may
        // differ, which gives elliptical corners.
        val radius = FloatPacker.pack(CornerRadii.x(cornerRadius), CornerRadii.y(cornerRadius))
        return RoundedRect(left, top, right, bottom, radius, radius, radius, radius)
    }

    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        // Unlike checkElementIndex, index == size passes, for example index 3 with size 3.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkRangeIndexes(startIndex: Int, endIndex: Int, size: Int) {
        // Bounds are checked before order, so start -1 and end 2 throws IndexOutOfBoundsException.
        // Start 4, end 2, size 5 passes this test and fails the next one; start == end, an empty
        // range, passes both.
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: $size")
        }
        if (startIndex > endIndex) {
            throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
        }
    }

    @JvmStatic
    fun coerceInsetsAtLeast(current: e_2, minimumValue: h_2.b_2): e_2 {
        // Returns the same instance, with no allocation, when all four values already meet the
        // minimum.
        val satisfied: e_2? = if (current.b() >= minimumValue.b() && current.d() >= minimumValue.d() &&
            current.j() >= minimumValue.j() && current.a() >= minimumValue.a()
        ) {
            current
        } else {
            null
        }

        // Otherwise each value is raised on its own, for example current (0, 5, 2, 1) with minimum
        // (1, 1, 1, 1) gives (1, 5, 2, 1).
        return satisfied ?: g(
            current.b().coerceAtLeast(minimumValue.b()),
            current.d().coerceAtLeast(minimumValue.d()),
            current.j().coerceAtLeast(minimumValue.j()),
            current.a().coerceAtLeast(minimumValue.a())
        )
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> obtainStateHolder(delegate: Resumable<T>): StateHolder<T> {
        // Only TaskImpl carries the atomic holder field, so any other delegate gets a fresh holder
        // in mode 1.
        if (delegate !is TaskImpl<*>) {
            return StateHolder(1, delegate)
        }
        val task = delegate
        var claimed: StateHolder<T>? = null
        // Spins on the task's holder field until it either claims the field or finds a cached
        // holder to take over.
        while (true) {
            val updater = TaskImpl.HOLDER_UPDATER
            val current = updater.get(task)
            val marker = Markers.CLAIMED
            // An empty field is marked as claimed, and no cached holder is reused, so the method
            // ends with a new mode-2 holder.
            if (current == null) {
                updater.set(task, marker)
                claimed = null
                break
            }
            if (current is StateHolder<*>) {
                // Take over the cached holder unless another thread replaced it meanwhile
                var swapped = false
                while (true) {
                    if (updater.compareAndSet(task, current, marker)) {
                        swapped = true
                        break
                    }
                    // The CAS retries only while the field still holds the same holder; once it
                    // changes, the outer loop rereads it.
                    if (updater.get(task) !== current) {
                        swapped = false
                        break
                    }
                }
                if (swapped) {
                    claimed = current as StateHolder<T>
                    break
                }
                continue
            }
            // The claimed marker or a Throwable makes the loop spin again until another thread
            // changes the field; any other value breaks the field's expected states.
            if (current !== marker && current !is Throwable) {
                throw IllegalStateException("Inconsistent state $current")
            }
        }

        if (claimed != null) {
            val stateUpdater = StateHolder.STATE_UPDATER
            val state = stateUpdater.get(claimed)
            val reusable: Boolean
            // A holder already carrying a result is detached instead of reused.
            if (state is SuspendState && state.result != null) {
                claimed.detach()
                reusable = false
            } else {
                // Reset the holder so it can be reused
                StateHolder.DECISION_UPDATER.set(claimed, 536870911)
                stateUpdater.set(claimed, StateConstants.INITIAL)
                reusable = true
            }
            if (reusable) {
                return claimed
            }
        }
        // Reached when no holder was cached or the cached one was detached.
        return StateHolder(2, delegate)
    }

    @JvmStatic
    fun hasCircularCorners(roundRect: RoundedRect): Boolean {
        // Exact float equality is used, so a NaN radius makes the result false.
        val topLeft = roundRect.topLeftCornerRadius
        val topRight = roundRect.topRightCornerRadius
        val bottomRight = roundRect.bottomRightCornerRadius
        val bottomLeft = roundRect.bottomLeftCornerRadius

        // Every corner has the same x and y radius as the top-left x radius
        return CornerRadii.x(topLeft) == CornerRadii.y(topLeft) &&
            CornerRadii.x(topLeft) == CornerRadii.x(topRight) &&
            CornerRadii.x(topLeft) == CornerRadii.y(topRight) &&
            CornerRadii.x(topLeft) == CornerRadii.x(bottomRight) &&
            CornerRadii.x(topLeft) == CornerRadii.y(bottomRight) &&
            CornerRadii.x(topLeft) == CornerRadii.x(bottomLeft) &&
            CornerRadii.x(topLeft) == CornerRadii.y(bottomLeft)
    }

    @JvmStatic
    fun getBundleValue(
        bundle: Bundle,
        key: String,
        target: Class<*>,
        defaultValue: Any?
    ): Any? {
        // A missing key and a key stored with null both yield defaultValue.
        val value = bundle.get(key)
            ?: return defaultValue
        // The type check throws IllegalStateException naming the key, the expected class and the
        // actual class.
        check(target.isAssignableFrom(value.javaClass)) {
            String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key,
                target.canonicalName,
                value.javaClass.canonicalName
            )
        }
        return value
    }

    @JvmStatic
    fun putBundleValue(bundle: Bundle, value: Any) {
        // The key is always "value". Types other than Double and Long are stored as strings, so an
        // Int 5 becomes "5".
        if (value is Double) {
            bundle.putDouble("value", value)
        } else if (value is Long) {
            bundle.putLong("value", value)
        } else {
            bundle.putString("value", value.toString())
        }
    }
}
