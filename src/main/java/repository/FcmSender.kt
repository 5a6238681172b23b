package repository

import analytics.AnalyticsTracker
import fcm.FirebaseTokens

/** The source of this phone's push token. */
class FcmSender {
    fun fetchToken(callback: (String) -> Unit) {
        FirebaseTokens.getToken(AnalyticsTracker.appContext()).addOnCompleteListener { task ->
            callback(if (task.isSuccessful) task.result.orEmpty() else "")
        }
    }
}
