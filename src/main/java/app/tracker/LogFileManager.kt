/*
 * Appends timestamped lines to a log file in a directory under the app's files dir. Each write
 * runs on the IO dispatcher in a GlobalScope coroutine. Before every append, getLogFile deletes
 * the file if it has grown past 20 MB, so the append that follows starts a fresh file.
 */
package app.tracker

import android.app.Application
import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import strings.StringDecoder

class LogFileManager(application: Application) {
    private val context: Context = application
    private var logFile: File? = null
    /**
     * SimpleDateFormat is not thread-safe, so logToFile synchronizes on this instance whenever it
     * formats.
     */
    private val dateFormat = SimpleDateFormat(
        StringDecoder.decode("", ""),
        Locale.US
    )

    suspend fun getLogFile(): File {
        val file = logFile ?: File(getLogDirPath(), StringDecoder.decode("", "")).also { logFile = it }
        try {
            withContext(Dispatchers.IO) {
                // Drop the log once it has grown beyond 20 MB
                val fLength = File(file.path).length()
                // 20 * 1024 * 1024 is 20,971,520 bytes, so a file of exactly that length is kept.
                if (fLength > 20 * 1024 * 1024) {
                    file.delete()
                }
            }
            // A File is only a path, so after a delete the following appendText creates the file
            // again.
            val newLogFile = File(getLogDirPath(), StringDecoder.decode("", "")).also {
                logFile = it
            }
            return newLogFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    fun getLogDirPath(): String {
        val dir =
            File(context.filesDir.toString() + File.separator + StringDecoder.decode("", ""))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun logToFile(message: String) {
        // logToFile returns before the line is written, and separate calls may reach the file in
        // any order.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                Logger.forTag(StringDecoder.decode("", "")).info(message)

                try {
                    getLogFile().appendText("${synchronized(dateFormat) { dateFormat.format(Date()) }}-$message" + "\n")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
