/*
 * Persists an integer counter as a preference exposed through getCounter and setCounter; b
 * supplies the base class with a decoded string.
 */
package app.tracker

import androidx.datastore.kotpref.q_2
import app.prefs.IntPreference
import app.prefs.LongPreference
import strings.StringDecoder

object TrackerPrefs: q_2() {
    /**
     * Reads 0 until a value has been set.
     */
    private var counterValue by IntPreference(0, StringDecoder.decode("", ""), false, false)

    private var timestamp by LongPreference(0L, StringDecoder.decode("", ""), false, false)

    override fun b(): String {
        return StringDecoder.decode("", "")
    }

    fun getCounter(): Int {
        return counterValue
    }

    fun setCounter(value:Int) {
        counterValue = value
    }
}
