/*
 * Int property over an MMKV store; the caller's default is returned when the key or store is null,
 * or when no value is stored.
 */
package app.storage

import androidx.constraintlayout.compose.MmkvProperty
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class IntPref(val name: String?, val default: Int) : MmkvProperty<Int>() {
    override fun read(property: KProperty<*>, mmkv: MMKV?): Int {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeInt(key, this.default)
            ?: this.default
    }

    override fun write(property: KProperty<*>, value: Int, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

}
