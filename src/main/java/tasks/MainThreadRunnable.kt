package tasks

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Work a screen posts to the main thread; action 1 hides the soft keyboard before a tip shows. */
class MainThreadRunnable(private val activity: Activity, private val action: Int) : Runnable {
    override fun run() {
        if (action == 1) {
            val view = activity.currentFocus ?: return
            val input = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            input.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
