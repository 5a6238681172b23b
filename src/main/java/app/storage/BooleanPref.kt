package app.storage

import androidx.constraintlayout.compose.b_2
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class BooleanPref(
    val name: String?,
    val default: Boolean
) : b_2<Boolean>() {
    override fun b(property: KProperty<*>, mmkv: MMKV?): Boolean {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeBool(key, this.default)
            ?: this.default
    }

    override fun g(property: KProperty<*>, value: Boolean, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

}
