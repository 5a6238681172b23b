/*
 * Logs a message through the shared logger tree, putting a decoded prefix in front of the given
 * text.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import logging.Logger
import strings.StringDecoder

object LogMessageLambda : (String) -> Unit {
    override fun invoke(p1: String) {
        val message = StringDecoder.decode("", "") + p1
        Logger.tree.log(message)
    }
}
