package locale

import java.util.Locale

/** A language the app can be shown in: its code (a language tag) and its name as written in that language. */
class AppLanguage(val code: String) {
    val locale: Locale = Locale.forLanguageTag(code)

    val name: String = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
}
