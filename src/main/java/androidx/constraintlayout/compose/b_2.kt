package androidx.constraintlayout.compose

import app.storage.MmkvStore
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property of an [MmkvStore], read from and written to the store's MMKV. */
abstract class b_2<T> : ReadWriteProperty<MmkvStore, T> {
    abstract fun b(property: KProperty<*>, mmkv: MMKV?): T

    abstract fun g(property: KProperty<*>, value: T, mmkv: MMKV?)

    override fun getValue(thisRef: MmkvStore, property: KProperty<*>): T = b(property, thisRef.mmkv)

    override fun setValue(thisRef: MmkvStore, property: KProperty<*>, value: T) = g(property, value, thisRef.mmkv)
}
