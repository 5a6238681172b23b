/*
 * Singleton MmkvStore holding one stringPref-delegated property, cacheSetting, under its
 * overridden name.
 */
package app.dao

import app.storage.MmkvStore
import strings.StringDecoder

object SettingsHolder : MmkvStore() {
    var cacheSetting by stringPref(
        StringDecoder.decode("", ""), ""
    )

    override val name: String = StringDecoder.decode("", "")
}
