package httpcache

import android.app.Application
import android.content.Context
import androidx.compose.foundation.layout.r1_2
import androidx.compose.ui.platform.b0_2
import bytestream.DataBuffer
import cachedb.HttpCacheRepository
import debuglog.DebugLog
import http.HttpRequest
import http.HttpRequestBody
import http.HttpResponse
import http.HttpResponseBody
import http.MediaType
import http.RequestInterceptor
import httpchain.InterceptorChain
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import app.tracker.LogFileManager
import okhttp3.Protocol
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import fenrato.locationtracker.familylocator.trackingapp.model.HttpCache
import strings.StringDecoder

class CacheInterceptor(
    application: Application
) : RequestInterceptor {
    val context: Context = application

    override fun intercept(chain: InterceptorChain): HttpResponse {
        val appContext = context.applicationContext
        val entryPoint = b0_2.e(appContext, EntryPoint::class.java) as EntryPoint
        val logFileManager = entryPoint.logFileManager()
        var request = chain.request
        val requestBody = request.body
        val cacheKey: String
        val useCache: Boolean

        if (requestBody != null) {
            val isJson = requestBody.contentType()?.let {
                it.type.lowercase(Locale.US) == StringDecoder.decode("", "")
            } ?: false
            if (!isJson) {
                // Non-JSON bodies are read as key/value pairs and re-sent as JSON.
                val buffer = DataBuffer()
                requestBody.writeTo(buffer)
                val body = URLDecoder.decode(buffer.readUtf8())
                val params: Map<String, String> = try {
                    body.split(StringDecoder.decode("", "")).map {
                        val parts = it.split(StringDecoder.decode("", ""))
                        Pair(parts[0], parts[1])
                    }.toMap()
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyMap()
                }
                cacheKey = params[StringDecoder.decode("", "")] ?: ""
                useCache = java.lang.Boolean.parseBoolean(params[StringDecoder.decode("", "")])
                DebugLog.log(StringDecoder.decode("", "") + body)

                val jsonType = MediaType.parse(StringDecoder.decode("", ""))
                if (jsonType != null) {
                    val json = JSONObject()
                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val dataKey = StringDecoder.decode("", "")
                    val fields = body.split(StringDecoder.decode("", "")).associate {
                        val parts = it.split(StringDecoder.decode("", ""))
                        Pair(parts.getOrNull(0) ?: "", parts.getOrNull(1) ?: "")
                    }
                    val fieldsJson = JSONObject()
                    for ((key, value) in fields) {
                        fieldsJson.put(key, value)
                    }
                    json.put(dataKey, r1_2.g(context, fieldsJson.toString()))
                    val newBody = HttpRequestBody.create(jsonType, json.toString())
                    val builder = HttpRequest.Builder(request)
                    builder.header(StringDecoder.decode("", ""), newBody.contentType.toString())
                    builder.header(StringDecoder.decode("", ""), newBody.byteCount.toLong().toString())
                    builder.method(request.method, newBody)
                    request = builder.build()
                }
            } else {
                cacheKey = ""
                useCache = false
            }
        } else {
            cacheKey = ""
            useCache = false
        }

        var code = 500
        var cached: HttpCache? = null
        var fromCache = false
        var response: HttpResponse = try {
            if (!useCache || cacheKey.isEmpty()) {
                chain.proceed(request)
            } else {
                cached = getCacheRepository().database.httpCacheDao().findByKey(cacheKey).firstOrNull()
                val content = cached?.content
                if (content != null) {
                    val cachedBody = HttpResponseBody.create(content, MediaType.parse(StringDecoder.decode("", "")))
                    fromCache = true
                    val builder = HttpResponse.Builder()
                    builder.request = request
                    builder.code = 200
                    builder.protocol(Protocol.HTTP_1_1)
                    builder.message = StringDecoder.decode("", "")
                    builder.body = cachedBody
                    builder.build()
                } else {
                    chain.proceed(request)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val errorBody = HttpResponseBody.create("", MediaType.parse(StringDecoder.decode("", "")))
            val builder = HttpResponse.Builder()
            builder.request = request
            builder.code = 500
            builder.protocol(Protocol.HTTP_1_1)
            builder.message = StringDecoder.decode("", "")
            builder.body = errorBody
            builder.build()
        }

        if (response.isSuccessful()) {
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer()
                    var charset = Charset.forName(StringDecoder.decode("", ""))
                    val mediaType = responseBody.contentType()
                    if (mediaType != null) {
                        charset = mediaType.charset(charset)
                    }
                    val copy = buffer.clone()
                    val text = copy.readString(copy.size, charset)
                    val result = decodeBody(text, fromCache, useCache)
                    DebugLog.log(StringDecoder.decode("", "") + result)
                    try {
                        code = JSONObject(result).optInt(StringDecoder.decode("", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (code == 200) {
                        // A cached answer that is already stored is not written again.
                        val hasCachedContent = useCache && !cached?.content.isNullOrEmpty()
                        if (!hasCachedContent) {
                            DebugLog.log(StringDecoder.decode("", "") + text)
                            if (cacheKey.isNotEmpty()) {
                                val repository = getCacheRepository()
                                val entry = HttpCache(cacheKey, text)
                                repository.database.httpCacheDao().insert(entry)
                            }
                        }
                    }
                    val newBody = HttpResponseBody.create(result.trim(), mediaType)
                    val builder = HttpResponse.Builder(response)
                    builder.body = newBody
                    response = builder.build()
                } catch (e: Exception) {
                    logFileManager.log(
                        StringDecoder.decode("", "") + e.javaClass.name + "," + e.message + "}"
                    )
                    e.printStackTrace()
                    return response
                }
            } else {
                DebugLog.log(StringDecoder.decode("", ""))
            }
        }
        return response
    }

    fun decodeBody(body: String, fromCache: Boolean, useCache: Boolean): String {
        return try {
            val json = JSONObject(body)
            if (json.has(StringDecoder.decode("", ""))) {
                val encoded = json.optString(StringDecoder.decode("", ""))
                val decoded = r1_2.f(context, encoded)
                if (JSONTokener(decoded).nextValue() is JSONObject) {
                    json.put(StringDecoder.decode("", ""), JSONObject(decoded))
                } else {
                    json.put(StringDecoder.decode("", ""), JSONArray(decoded))
                }
                json.put(StringDecoder.decode("", ""), fromCache)
                json.put(StringDecoder.decode("", ""), useCache)
                json.toString()
            } else {
                body
            }
        } catch (e: Exception) {
            // Bodies that cannot be processed are passed on unchanged.
            body
        }
    }

    fun getCacheRepository(): HttpCacheRepository =
        (b0_2.e(context.applicationContext, EntryPoint::class.java) as EntryPoint).httpCacheRepository()

    interface EntryPoint {
        fun logFileManager(): LogFileManager

        fun httpCacheRepository(): HttpCacheRepository
    }
}
