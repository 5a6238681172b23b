package config

import android.content.Context
import app.network.NetworkChecker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote settings (Firebase Remote Config). */
object ConfigUtils {
    /** The remote value of [key], or [default] when the remote config has none. */
    fun getString(key: String, default: String): String =
        FirebaseRemoteConfig.getInstance().getString(key).ifEmpty { default }

    /** Whether the online (remote) config can be used: the phone is online. */
    fun isEnabled(context: Context): Boolean = NetworkChecker.isConnected(context)

    /** The ad config built into the app: none in this build (it is not in the tree), so the ad order's own default applies. */
    fun defaultConfig(context: Context): String = ""
}
