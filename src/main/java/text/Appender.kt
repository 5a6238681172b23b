package text

import strings.StringDecoder

/** Appends a hidden label, then a value. */
object Appender {
    fun appendParts(label: String, key: String, value: String, builder: StringBuilder): StringBuilder =
        builder.append(StringDecoder.decode(label, key)).append(value)
}
