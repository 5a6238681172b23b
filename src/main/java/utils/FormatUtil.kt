package utils

import java.security.MessageDigest

object FormatUtil {
    /** The MD5 digest of [text] as 32 lower-case hex digits. */
    @JvmStatic
    fun getMD5(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray()).joinToString("") { "%02x".format(it) }
}
