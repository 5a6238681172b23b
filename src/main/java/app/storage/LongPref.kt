package app.storage

import androidx.constraintlayout.compose.b_2
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class LongPref(val name: String?) : b_2<Long>() {
    override fun b(property: KProperty<*>, mmkv: MMKV?): Long {
        val key = this.name
        return if (key == null) this.default else mmkv?.decodeLong(key, this.default)
            ?: this.default
    }

    override fun g(property: KProperty<*>, value: Long, mmkv: MMKV?) {
        mmkv?.encode(this.name, value)
    }

    val default: Long = 0L
}
