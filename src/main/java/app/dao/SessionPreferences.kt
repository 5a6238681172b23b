/*
 * Singleton MmkvStore keeping token and sessionId as stringPref-delegated properties, with the
 * store name supplied by getName.
 */
package app.dao

import app.storage.MmkvStore
import strings.StringDecoder

object SessionPreferences : MmkvStore() {

    var token by stringPref(StringDecoder.decode("", ""), "")
    var sessionId by stringPref(StringDecoder.decode("", ""), "")

    override fun getName(): String = StringDecoder.decode("", "")
}
