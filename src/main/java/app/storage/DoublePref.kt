package app.storage

import androidx.constraintlayout.compose.b_2
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class DoublePref(val name: String?) : b_2<Double>() {
    override fun b(property: KProperty<*>, mmkv: MMKV?): Double {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeDouble(key, this.default)
            ?: this.default
    }

    override fun g(property: KProperty<*>, value: Double, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

    val default: Double = 0.0
}
