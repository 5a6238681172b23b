/*
 * Sends one push message to a device token through the data source's push API on the IO dispatcher
 * and reports the outcome through an optional callback. A response whose isValid() is true gives
 * true. An invalid response or a thrown exception gives false and is also appended to the log
 * file.
 */
package app.tracker

import app.api.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import logging.Logger
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import strings.StringDecoder

class FcmSender(
    private val api: DataSource,
    private val logger: LogFileManager
) {
    suspend fun sendFcmMessage(
        token: String?,
        message: FcmMessage?,
        callback: ((Boolean) -> Unit)?
    ) {
        // A null token or message returns at once, and the callback is never invoked.
        if (token == null || message == null) {
            return
        }
        flow {
            emit(
                api.pushApi.send(
                    token,
                    message.toJson(),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            )
        }.flowOn(Dispatchers.IO).onCompletion {
            // Runs after the send finishes or fails, receiving its exception or null, before catch
            // sees it.
            api.onCompletion(it)
        }.catch {
            logger.logToFile(StringDecoder.decode("", "") + it.message + "," + it.javaClass.simpleName + "-${it.message}")
            callback?.invoke(false)
            Logger.log(StringDecoder.decode("", "") + message.event + StringDecoder.decode("", ""))
        }.collect {
            if (it.isValid()) {
                callback?.invoke(true)
                Logger.forTag(StringDecoder.decode("", ""))
                    .info(StringDecoder.decode("", "") + message.event + StringDecoder.decode("", ""))
            } else {
                callback?.invoke(false)
                Logger.forTag(StringDecoder.decode("", ""))
                    .error(StringDecoder.decode("", "") + message.event + StringDecoder.decode("", ""))
                logger.logToFile(StringDecoder.decode("", "") + it.message + ",BaseResponse" + StringDecoder.decode("", ""))
            }
        }
    }
}
