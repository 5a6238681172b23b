/*
 * String property over an MMKV store with a caller-given default, used when the key or the store
 * is null.
 */
package app.storage

import androidx.constraintlayout.compose.MmkvProperty
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class StringPref(
    val name: String?,
    val default: String
) : MmkvProperty<String>() {
    override fun read(property: KProperty<*>, mmkv: MMKV?): String {
        // The elvis also covers a null coming back from decodeString.
        return this.name?.let { mmkv?.decodeString(it, this.default) }
            ?: this.default
    }

    override fun write(property: KProperty<*>, value: String, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

}
