/*
 * Forwards every observed value to the wrapped ChangeCallback so it can act as an androidx
 * Observer, with equality and hashing taken from that callback.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import callbacks.ChangeCallback

import androidx.lifecycle.Observer

import core.BaseFunction

import kotlin.jvm.internal.g_2

import strings.StringDecoder

class FunctionObserver(@JvmField val function: ChangeCallback) : Observer<Any?>, g_2 {

    init {
        StringDecoder.decode("", "")
    }

    override fun a(): BaseFunction<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Another Observer that also implements g_2 is equal when its a() returns an equal
        // callback.
        return if (other is Observer<*> && other is g_2) {
            function == other.a()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
