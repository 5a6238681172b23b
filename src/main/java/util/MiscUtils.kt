/*
 * A singleton of unrelated helpers that also implements Transcoder and VersionProvider. It parses
 * colors from JSON with a fallback, checks whether a value is of a small set of supported types,
 * and reads or cancels a CancellableJob in a CoroutineContext. It builds camera updates through a
 * factory that must be assigned beforehand, and it transforms a GifImage resource into a
 * ByteArrayResource of its raw bytes.
 */
package util

import android.graphics.Color
import android.os.Binder
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.compose.foundation.layout.p1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.o1_2
import buffers.BufferArrays
import bytes.ByteArrayResource
import camera.CameraUpdate
import cameradelegate.CameraUpdateFactoryDelegate
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzpk
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import config.VersionProvider
import engine.ResourceRef
import gif.GifImage
import java.io.Serializable
import java.nio.Buffer
import java.util.concurrent.CancellationException
import jobs.CancellableJob
import jobs.DefaultJob
import kotlin.coroutines.CoroutineContext
import options.LoadOptions
import org.json.JSONObject
import results.ResultFailure
import snapshots.SnapshotState

object MiscUtils : Transcoder, VersionProvider {
    /**
     * Must be assigned before toCameraUpdate; while null, Preconditions.checkNotNull throws a
     * NullPointerException, which is not wrapped like a RemoteException.
     */
    var cameraUpdateFactory: CameraUpdateFactoryDelegate? = null

    fun newJob(): DefaultJob {
        return DefaultJob(null)
    }

    /**
     * optString gives an empty string for a missing key, which keeps defaultColor; text
     * Color.parseColor rejects, such as "#zz", is logged and also yields defaultColor.
     */
    fun parseColor(json: JSONObject, key: String, defaultColor: Int): Int {
        var colorCode = defaultColor
        val str = json.optString(key)
        if (!TextUtils.isEmpty(str)) {
            try {
                colorCode = Color.parseColor(str)
            } catch (e: Throwable) {
                p1_2.g(null, "JsonParser: Error parsing color $str")
            }

        }
        return colorCode
    }

    fun newObjectArray(size: Int): Array<Any?> {
        require(size >= 0) { "capacity must be non-negative." }
        return arrayOfNulls<Any>(size)
    }

    /** Returns true if the value, or the value held by a state, is of one of [SUPPORTED_TYPES]. */
    fun isPlainValue(value: Any?): Boolean {
        // A state is accepted only with one of the three listed policies; its held value is then
        // checked recursively, and a null held value counts as supported.
        if (value is SnapshotState) {
            return if (value.policy() != o1_2.a && value.policy() != h3_2.a && value.policy() != m2_2.a) {
                false
            } else value.value?.let { isPlainValue(it) } ?: true
        }
        // Excludes serializable failures before the Serializable entry below would accept them; a
        // plain null value matches no type and returns false.
        if (value is ResultFailure && value is Serializable) return false
        SUPPORTED_TYPES.forEach { supportedType ->
            if (supportedType.isInstance(value)) return true
        }
        return false
    }

    val SUPPORTED_TYPES =
        arrayOf<Class<*>>(
            Serializable::class.java,
            Parcelable::class.java,
            String::class.java,
            SparseArray::class.java,
            Binder::class.java,
            Size::class.java,
            SizeF::class.java
        )

    public fun cancelJob(context: CoroutineContext, e: CancellationException) {
        context[CancellableJob.Key]?.cancel(e)
    }

    /**
     * Throws the job's own cancellation exception when it is inactive; a context without a job
     * never throws.
     */
    public fun ensureActive(context: CoroutineContext) {
        context[CancellableJob.Key]?.let {
            if (!it.isActive()) {
                throw it.cancellationException()
            }
        }
    }

    /**
     * error throws IllegalStateException when the context has no job.
     */
    public fun requireJob(context: CoroutineContext): CancellableJob =
        context[CancellableJob.Key] ?: error("Current context doesn't contain Job in it: $context")

    /**
     * A context without a job counts as active.
     */
    public fun isActive(context: CoroutineContext): Boolean = context[CancellableJob.Key]?.isActive() ?: true

    fun toCameraUpdate(latLng: LatLng): CameraUpdate {
        try {
            val cfu = cameraUpdateFactory
            Preconditions.checkNotNull(cfu, "CameraUpdateFactory is not initialized")
            return CameraUpdate(cfu!!.newLatLng(latLng))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

    }


    /**
     * Clears indices from start inclusive to end exclusive; start >= end does nothing, and an
     * out-of-range index throws.
     */
    public fun fillNulls(start: Int, end: Int, array: Array<Any?>) {
        (start until end).forEach { array[it] = null }
    }


    // Maps a zero-based index to the matching value of 1..3, or 1 if none matches.
    public fun findOneBasedValue(value: Int): Int {
        // For example, value 0 gives 1, value 2 gives 3, and value 3 or -1 gives the fallback 1.
        listOf(1, 2, 3).forEach { v ->
            val index = v - 1

            if (index == value) {
                return v
            }

        }
        return 1
    }

    override fun transform(imgByte: ResourceRef, size: LoadOptions): ResourceRef {
        // The resource must hold a GifImage, or the cast throws ClassCastException.
        val buffer = (imgByte.get() as GifImage).state.loader.decoder.rawData().asReadOnlyBuffer()
        val slice = if (!buffer.isReadOnly && buffer.hasArray()) {
            BufferArrays.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }

        // Use the backing array directly only when it covers exactly the buffer's content.
        val bytes = if (slice != null && slice.offset == 0 && slice.limit == slice.data.size) {
            buffer.array()
        } else {
            // Copies bytes from position 0 up to the limit of a fresh view into a new array,
            // independent of the source buffer's current position.
            buffer.asReadOnlyBuffer().run {
                val arr = ByteArray(limit())
                (this as Buffer).position(0)
                get(arr)
                arr
            }
        }

        return ByteArrayResource(bytes)
    }

    override fun provide(): Any {
        return zzpk.zzd()
    }
}
