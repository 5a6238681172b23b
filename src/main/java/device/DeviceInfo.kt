package device

import utils.FormatUtil

object DeviceInfo {
    /** The request signature: the MD5 of [text]. */
    fun hash(text: String): String = FormatUtil.getMD5(text)
}
