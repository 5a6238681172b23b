package app.storage

import androidx.constraintlayout.compose.b_2
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class IntPref(val name: String?, val default: Int) : b_2<Int>() {
    override fun b(property: KProperty<*>, mmkv: MMKV?): Int {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeInt(key, this.default)
            ?: this.default
    }

    override fun g(property: KProperty<*>, value: Int, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

}
