package fenrato.locationtracker.familylocator.trackingapp.activity

import logging.Logger

object LogMessageLambda : (String) -> Unit {
    override fun invoke(p1: String) {
        val message = i0.i_2.a("", "") + p1
        Logger.tree.log(message)
    }
}
