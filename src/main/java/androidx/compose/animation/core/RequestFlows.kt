package androidx.compose.animation.core

import app.api.ApiService
import app.api.FlowRequestCollector
import app.api.FlowRequestErrorHandler
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import flows.Requester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The app's request helper, which the view models' flows call. */
object RequestFlows {
    /** A request as a flow: the cached answer first when [useCache], then the server's; a failure is reported under [tag]. */
    fun <T : BaseResponse<*>> request(requester: Requester, tag: String, useCache: Boolean, block: suspend (ApiService, Boolean) -> T?): Flow<T> =
        flow { FlowRequestCollector(useCache, block, requester).collect(this) }
            .catch { FlowRequestErrorHandler(requester, tag).handle(it) }
            .flowOn(Dispatchers.IO)

    fun <T> catchError(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = flow.catch(action)

    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
