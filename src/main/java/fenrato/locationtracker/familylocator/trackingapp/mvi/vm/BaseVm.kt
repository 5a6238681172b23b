package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import text.Appender
import strings.StringDecoder
import androidx.lifecycle.ViewModel
import core.AppScope
import app.api.ApiService
import logging.Logger

abstract class BaseVm: ViewModel() {
    lateinit var api: ApiService
    lateinit var scope: AppScope
    lateinit var logger: Logger

    open fun logError(tag: String, error: Throwable){
        val message = error.message
        val errorType = error.javaClass.simpleName

        val builder = StringBuilder()
        Appender.appendParts("", "", tag, builder)
        Appender.appendParts("", "", errorType, builder)
        logger.log(builder.append(
            StringDecoder.decode("", "")
        ).append(message).toString()
        )
    }
}
