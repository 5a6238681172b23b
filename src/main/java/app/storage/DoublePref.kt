/*
 * Double property over an MMKV store with a fixed 0.0 default, returned whenever the key or the
 * store is null.
 */
package app.storage

import androidx.constraintlayout.compose.MmkvProperty
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class DoublePref(val name: String?) : MmkvProperty<Double>() {
    override fun read(property: KProperty<*>, mmkv: MMKV?): Double {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeDouble(key, this.default)
            ?: this.default
    }

    /**
     * Nothing is written when no store is passed.
     */
    override fun write(property: KProperty<*>, value: Double, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

    val default: Double = 0.0
}
