package config

import java.util.Locale

/** The locale the app formats dates in: the phone's. */
object LocaleConfig {
    val locale: Locale get() = Locale.getDefault()
}
