/*
 * Base for MMKV-backed stores; the instance is opened lazily, so a subclass's overridden name is
 * the one used.
 */
package app.storage

import com.tencent.mmkv.MMKV

abstract class MmkvStore {
    open val name: String = ""
    val mmkv: MMKV? by lazy { MMKV.mmkvWithID(name) }

    companion object {
        fun booleanPref(key: String?) = BooleanPref(key, false)
        fun stringPref(key: String?, default: String) = StringPref(key, default)
    }
}
