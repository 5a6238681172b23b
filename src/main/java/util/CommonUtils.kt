/*
 * Collection helpers: isNotEmpty gives false for both null and empty collections.
 */
package util

object CommonUtils {
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
