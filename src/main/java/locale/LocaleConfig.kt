/*
 * Holds the app's language choice and the fixed list of 22 offered languages, with the choice
 * saved through StringPref in the store named locale. current looks the saved code up in that list
 * and falls back to the phone's default locale when no entry matches. apply saves a code and
 * switches the app's locales through AppCompat.
 */
package locale

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.storage.MmkvStore
import app.storage.StringPref
import java.util.Locale

/** The languages the app offers and its current locale: the language picked in the language list, else the phone's. */
object LocaleConfig : MmkvStore() {
    override val name = "locale"

    /**
     * Holds the code of the last language passed to apply.
     */
    private var pickedCode by StringPref("language", "")

    val firstLanguage = AppLanguage("en")
    val secondLanguage = AppLanguage("ms")
    val thirdLanguage = AppLanguage("nl")
    val fourthLanguage = AppLanguage("pt")
    val fifthLanguage = AppLanguage("de")
    val sixthLanguage = AppLanguage("es")
    val seventhLanguage = AppLanguage("fr")
    val eighthLanguage = AppLanguage("th")
    val ninthLanguage = AppLanguage("fil")
    val tenthLanguage = AppLanguage("it")
    val eleventhLanguage = AppLanguage("ko")
    val twelfthLanguage = AppLanguage("ru")
    val thirteenthLanguage = AppLanguage("id")
    val fourteenthLanguage = AppLanguage("zh")
    val fifteenthLanguage = AppLanguage("pl")
    val sixteenthLanguage = AppLanguage("hi")
    val seventeenthLanguage = AppLanguage("ar")
    val eighteenthLanguage = AppLanguage("vi")
    val nineteenthLanguage = AppLanguage("tr")
    val twentiethLanguage = AppLanguage("ja")
    val twentyFirstLanguage = AppLanguage("bn")
    val twentySecondLanguage = AppLanguage("uk")

    /**
     * current searches this list by exact code, so a saved code that is not in it, such as
     * "en-GB", falls back to Locale.getDefault().
     */
    val allLanguages = listOf(
        firstLanguage, secondLanguage, thirdLanguage, fourthLanguage, fifthLanguage, sixthLanguage, seventhLanguage,
        eighthLanguage, ninthLanguage, tenthLanguage, eleventhLanguage, twelfthLanguage, thirteenthLanguage,
        fourteenthLanguage, fifteenthLanguage, sixteenthLanguage, seventeenthLanguage, eighteenthLanguage,
        nineteenthLanguage, twentiethLanguage, twentyFirstLanguage, twentySecondLanguage,
    )

    val current: Locale
        get() = allLanguages.firstOrNull { it.code == pickedCode }?.locale ?: Locale.getDefault()

    /** Shows the app in [language] from now on, and keeps the choice. */
    fun apply(language: AppLanguage) {
        // The code is saved before AppCompat switches the locales, so current already reports the
        // new language while the switch takes place.
        pickedCode = language.code
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.code))
    }
}

/** The language code the server is sent for a locale. */
object LocaleResolver {
    /**
     * Only the language part is sent: a locale of zh-TW resolves to "zh", and fil stays "fil".
     */
    fun resolve(locale: Locale): String = locale.language
}
