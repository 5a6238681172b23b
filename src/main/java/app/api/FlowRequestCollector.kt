/*
 * Runs an API call through a caller-supplied block and emits the result into a FlowCollector,
 * optionally asking for a cached result first. The block receives the Requester's ApiService and a
 * flag that is true only for the cache attempt. A null result from any attempt throws
 * IllegalArgumentException.
 */
package app.api

import flows.Requester
import kotlinx.coroutines.flow.FlowCollector
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import retrofit2.HttpException
import strings.StringDecoder

class FlowRequestCollector<T : BaseResponse<*>>(private val useCache: Boolean, private val block: suspend (ApiService, Boolean) -> T?, private val requester: Requester) {

    suspend fun collect(collector: FlowCollector<T>) {
        try {
            if(useCache) {
                // 请求缓存数据
                val cached = block(requester.api(), true) ?: throw IllegalArgumentException(StringDecoder.decode("", ""))
                // The cached response is emitted without throwAPIException. The fresh call runs
                // only when fromCache is set, so a useCache call emits one or two values.
                collector.emit(cached)
                // 有缓存才继续网络请求
                if(cached.fromCache) {
                    val fresh = block(requester.api(), false)
                    if(fresh == null) {
                        throw IllegalArgumentException(StringDecoder.decode("", ""))
                    } else {
                        fresh.throwAPIException()
                        collector.emit(fresh)
                    }
                }
            } else {
                val result = block(requester.api(), false)
                if(result == null) {
                    throw IllegalArgumentException(StringDecoder.decode("", ""))
                } else {
                    result.throwAPIException()
                    collector.emit(result)
                }
            }
        } catch (t: HttpException) {
            t.printStackTrace()
            throw t
        }
    }

}
