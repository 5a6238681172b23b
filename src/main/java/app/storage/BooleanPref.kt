/*
 * Delegated Boolean property over an MMKV store, reading a stored value with a fallback default
 * and writing through encode.
 */
package app.storage

import androidx.constraintlayout.compose.MmkvProperty
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class BooleanPref(
    val name: String?,
    val default: Boolean
) : MmkvProperty<Boolean>() {
    override fun read(property: KProperty<*>, mmkv: MMKV?): Boolean {
        val key = this.name
        // A null key or a null store both yield the default.
        return if (key == null) this.default else mmkv?.decodeBool(key, this.default)
            ?: this.default
    }

    override fun write(property: KProperty<*>, value: Boolean, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

}
