// Stand-in for the app's Firebase Remote Config helper (Remote Config cannot be reached here): reads go to
// config/ConfigStore; the built-in ad config is empty, so the ad order falls back to the app's own default.
package config

import android.content.Context

object ConfigUtils {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String = ConfigStore.getInstance().getString(key, defaultValue)

    /** Whether the online (fetched) config is in use. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = ConfigStore.getInstance().isFetched

    /** The config built into the app. */
    @JvmStatic
    fun defaultConfig(context: Context): String = ""
}
