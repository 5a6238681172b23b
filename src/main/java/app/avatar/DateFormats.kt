/*
 * Holds two date formats built once when the object loads, each from a pattern that
 * StringDecoder.decode returns and the locale in LocaleConfig.locale.
 */
package app.avatar

import config.LocaleConfig
import strings.StringDecoder

import java.text.SimpleDateFormat

object DateFormats {
    @JvmField
    val dateFormat: SimpleDateFormat
    @JvmField
    val alternateDateFormat: SimpleDateFormat

    init {
        val pattern = StringDecoder.decode("", "")
        val alternatePattern = StringDecoder.decode("", "")
        dateFormat = SimpleDateFormat(pattern, LocaleConfig.locale)
        alternateDateFormat = SimpleDateFormat(alternatePattern, LocaleConfig.locale)
    }
}
