package app.storage

import androidx.constraintlayout.compose.b_2
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class LongPref(val name: String?) : b_2<Long>() {
    override fun b(property: KProperty<*>, mmkv: MMKV?): Long {
        val key = this.name
        return if (key == null) this.default else mmkv?.e(this.default, key)
            ?: this.default
    }

    override fun g(property: KProperty<*>, value: Long, mmkv: MMKV?) {
        mmkv?.i(value, this.name)
    }

    val default: Long = 0L
}
