/*
 * Long property over an MMKV store with a fixed 0L default, used when the key or store is null or
 * no value is stored.
 */
package app.storage

import androidx.constraintlayout.compose.MmkvProperty
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class LongPref(val name: String?) : MmkvProperty<Long>() {
    override fun read(property: KProperty<*>, mmkv: MMKV?): Long {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeLong(key, this.default)
            ?: this.default
    }

    override fun write(property: KProperty<*>, value: Long, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

    val default: Long = 0L
}
