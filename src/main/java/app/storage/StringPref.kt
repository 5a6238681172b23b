package app.storage

import androidx.constraintlayout.compose.b_2
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class StringPref(
    val name: String?,
    val default: String
) : b_2<String>() {
    override fun b(property: KProperty<*>, mmkv: MMKV?): String {
        return this.name?.let { mmkv?.decodeString(it, this.default) }
            ?: this.default
    }

    override fun g(property: KProperty<*>, value: String, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

}
