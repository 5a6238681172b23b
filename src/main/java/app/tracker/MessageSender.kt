/*
 * Runnable that forwards an id and text to the BaseActivity's handler as a message with what 101,
 * but only while the weakly held Context is still alive.
 */
package app.tracker

import android.content.Context
import android.os.Message
import java.lang.ref.WeakReference
import fenrato.locationtracker.familylocator.trackingapp.utils.BaseActivity

class MessageSender(
    private val contextRef: WeakReference<Context>,
    private val messageId: Int,
    private val message: String,
    private val baseActivity: BaseActivity
) : Runnable {

    override fun run() {

        try {
            if (contextRef.get() != null) {
                val handler = baseActivity.handler
                val message = Message.obtain()
                message.what = 101
                message.arg1 = messageId
                message.obj = this.message
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            // Any failure while building or sending the message is printed and swallowed, so run
            // never throws.
            e.printStackTrace()
        }
    }
}
