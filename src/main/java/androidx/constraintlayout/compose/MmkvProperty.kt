package androidx.constraintlayout.compose

import app.storage.MmkvStore
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property of an [MmkvStore], read from and written to the store's MMKV. */
abstract class MmkvProperty<T> : ReadWriteProperty<MmkvStore, T> {
    abstract fun read(property: KProperty<*>, mmkv: MMKV?): T

    abstract fun write(property: KProperty<*>, value: T, mmkv: MMKV?)

    override fun getValue(thisRef: MmkvStore, property: KProperty<*>): T = read(property, thisRef.mmkv)

    override fun setValue(thisRef: MmkvStore, property: KProperty<*>, value: T) = write(property, value, thisRef.mmkv)
}
