package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote settings (Firebase Remote Config). */
object ConfigUtils {
    /** The remote value of [key], or [default] when the remote config has none. */
    fun getString(key: String, default: String): String =
        FirebaseRemoteConfig.getInstance().getString(key).ifEmpty { default }
}
