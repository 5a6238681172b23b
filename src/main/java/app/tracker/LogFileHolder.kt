/*
 * Hands a fixed LogFileManager to LocationFilter through its getLogger override.
 */
package app.tracker

class LogFileHolder(private val logger: LogFileManager): LocationFilter() {
    override fun getLogger(): LogFileManager {
        return logger
    }
}
