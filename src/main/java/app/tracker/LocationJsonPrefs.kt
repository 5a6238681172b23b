package app.tracker

import app.storage.MmkvStore
import strings.StringDecoder

/**
 * Storage for the serialized JSON of the last saved location.
 */
object LocationJsonPrefs : MmkvStore() {
    override val name = StringDecoder.decode("", "")

    var locationJson by stringPref(StringDecoder.decode("", ""), "")
}
