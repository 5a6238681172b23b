/*
 * Float property over an MMKV store with a fixed 0.0f default, returned whenever the key or the
 * store is null.
 */
package app.storage

import androidx.constraintlayout.compose.MmkvProperty
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class FloatPref(val name: String?) : MmkvProperty<Float>() {
    override fun read(property: KProperty<*>, mmkv: MMKV?): Float {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeFloat(key, this.default)
            ?: this.default
    }

    /**
     * Nothing is written when the store is null.
     */
    override fun write(property: KProperty<*>, value: Float, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

    val default: Float = 0.0f
}
