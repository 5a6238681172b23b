package logging

import android.util.Log

/** The app's log: each line goes to Android's log under its tag. */
class Logger private constructor(private val tag: String) {

    fun log(message: String) {
        Log.d(tag, message)
    }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun error(message: String) {
        Log.e(tag, message)
    }

    companion object {
        private val default = Logger("App")

        fun log(message: String) = default.log(message)

        fun forTag(tag: String) = Logger(tag)
    }
}
