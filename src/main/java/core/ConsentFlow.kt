package core

import consent.ConsentCallback
import logging.Logger

/** The end of the consent request: the start goes on whether or not consent was asked for. */
class ConsentFlow {
    companion object : ConsentCallback {
        override fun onComplete() {
            Logger.forTag("Consent").info("consent settled")
        }
    }
}
