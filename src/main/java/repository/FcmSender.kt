package repository

import com.google.firebase.messaging.FirebaseMessaging

/** The source of this phone's push token. */
class FcmSender {
    fun fetchToken(callback: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            callback(if (task.isSuccessful) task.result.orEmpty() else "")
        }
    }
}
