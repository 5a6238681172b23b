package app.dao

import config.ConfigUtils
import strings.StringDecoder

/** Switches the app reads from its remote config. */
object RemoteFlags {
    val instance: RemoteFlags get() = this

    /** Whether banner ads are shown: on unless the remote config turns them off. */
    fun isAdsEnabled(): Boolean = ConfigUtils.getString(StringDecoder.decode("", ""), true.toString()).toBoolean()
}
