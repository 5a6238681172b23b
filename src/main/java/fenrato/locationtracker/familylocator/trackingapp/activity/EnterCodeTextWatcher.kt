/*
 * Watches the code input field and reacts to each text change. It hides or restores the tip view,
 * and it enables the confirm text once the code is long enough.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import entercode.TrackedUsers
import strings.StringDecoder

class EnterCodeTextWatcher(private val activity: EnterCodeActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Reads the field's current length instead of using the callback's count arguments.
        val length = activity.binding().codeInput.text.length
        // Eight or more characters enables confirm. For example, seven characters leaves it
        // disabled and nine enables it.
        val enabled = length >= 8

        if (length > 0) {
            activity.binding().tipView.visibility = View.GONE
            // Keeps the cursor at the end after each edit.
            activity.binding().codeInput.setSelection(length)
        } else if (activity.binding().inputPanel.visibility == View.VISIBLE && before > 0) {
            // Input was cleared: notify and show the tip again if there is a pending code
            activity.viewModel().onEvent(TrackedUsers.InputCleared())
            if (activity.viewModel().pendingCode.isNotEmpty()) {
                activity.binding().tipView.visibility = View.VISIBLE
            }
        }

        activity.binding().confirmText.apply {
            isEnabled = enabled
            // The text colour follows the same enabled flag as the button state.
            setTextColor(
                if (enabled) Color.parseColor(StringDecoder.decode("", ""))
                else Color.parseColor(StringDecoder.decode("", ""))
            )
        }
    }
}
