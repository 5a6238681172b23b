package strings

/**
 * The app's decoder of its hidden strings. Their texts stay hidden in this build:
 * it decodes nothing and hands back its first argument.
 */
object StringDecoder {
    @JvmStatic
    fun decode(text: String, key: String): String = text
}
