package prefs

import app.dao.AppPreferences

/** The start's view of the settings. */
object Config {
    fun isEnabled() = AppPreferences.featuresEnabled

    fun getUserId() = AppPreferences.userId
}
