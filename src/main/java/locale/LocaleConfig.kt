package locale

import java.util.Locale

/** The app's current locale. */
object LocaleConfig {
    val current: Locale get() = Locale.getDefault()
}

/** The language code the server is sent for a locale. */
object LocaleResolver {
    fun resolve(locale: Locale): String = locale.language
}
