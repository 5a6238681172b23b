/*
 * An OkHttp interceptor that rewrites outgoing request bodies, answers some requests from a local
 * HttpCache table, and post-processes successful responses. It parses a body whose media type does
 * not match a decoded type as separator-split key/value pairs, two of which give the cache key and
 * the cache flag; it then re-sends the pairs encrypted through SignatureCipher inside a new JSON
 * body. When the flag is true and the key is non-empty, a stored entry becomes a synthetic 200
 * response; otherwise the chain proceeds. Every 2xx body is passed through decodeBody, and its raw
 * text is stored under the key when the decoded JSON reports code 200.
 */
package httpcache

import android.app.Application
import android.content.Context
import app.dao.DataRepository
import dagger.hilt.EntryPoints
import logging.Logger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import signing.SignatureCipher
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
) : Interceptor {
    /**
     * Holds the Application itself, so applicationContext and SignatureCipher receive an app-wide
     * context rather than an Activity.
     */
    val context: Context = application

    override fun intercept(chain: Interceptor.Chain): Response {
        val appContext = context.applicationContext
        // The Hilt entry point is resolved on every request, and logFileManager comes from it for
        // use in the failure path.
        val entryPoint = EntryPoints.get(appContext, EntryPoint::class.java)
        val logFileManager = entryPoint.logFileManager()
        var request = chain.request()
        val requestBody = request.body
        // Both vals are assigned exactly once on every branch; requests without a rewritten body
        // get an empty key and false, which skips the cache lookup.
        val cacheKey: String
        val useCache: Boolean

        if (requestBody != null) {
            // A missing content type yields false, so such bodies are also parsed and rewritten.
            val isJson = requestBody.contentType()?.let {
                it.type.lowercase(Locale.US) == StringDecoder.decode("", "")
            } ?: false
            if (!isJson) {
                // Non-JSON bodies are read as key/value pairs and re-sent as JSON.
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val body = buffer.readUtf8()
                // A segment without the inner separator makes parts[1] throw, so the whole map
                // falls back to empty, leaving the key empty and the flag false; with duplicate
                // keys the last pair wins.
                val params: Map<String, String> = try {
                    body.split(StringDecoder.decode("", "")).map {
                        val parts = it.split(StringDecoder.decode("", ""))
                        Pair(URLDecoder.decode(parts[0]), URLDecoder.decode(parts[1]))
                    }.toMap()
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyMap()
                }
                cacheKey = params[StringDecoder.decode("", "")] ?: ""
                // parseBoolean is true only for the text "true" in any letter case, and a missing
                // parameter (null) gives false.
                useCache = java.lang.Boolean.parseBoolean(params[StringDecoder.decode("", "")])
                Logger.log(StringDecoder.decode("", "") + body)

                // If this media type fails to parse, the original request is sent unchanged, but
                // the key and flag read above still apply.
                val jsonType = StringDecoder.decode("", "").toMediaTypeOrNull()
                if (jsonType != null) {
                    val json = JSONObject()
                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val dataKey = StringDecoder.decode("", "")
                    // This second parse uses getOrNull, so malformed segments become empty strings
                    // instead of throwing; it also keeps the cache-key and flag parameters among
                    // the encrypted fields.
                    val fields = body.split(StringDecoder.decode("", "")).associate {
                        val parts = it.split(StringDecoder.decode("", ""))
                        Pair(URLDecoder.decode(parts.getOrNull(0) ?: ""), URLDecoder.decode(parts.getOrNull(1) ?: ""))
                    }
                    val fieldsJson = JSONObject()
                    for ((key, value) in fields) {
                        fieldsJson.put(key, value)
                    }
                    json.put(dataKey, SignatureCipher.encryptWithSignature(context, fieldsJson.toString()))
                    val newBody = json.toString().toRequestBody(jsonType)
                    val builder = request.newBuilder()
                    // Both headers are taken from the new body, so they describe the rewritten
                    // JSON rather than the original form body.
                    builder.header(StringDecoder.decode("", ""), newBody.contentType().toString())
                    builder.header(StringDecoder.decode("", ""), newBody.contentLength().toString())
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

        // Remains 500 unless a code field is read from the decoded JSON, so a body without a
        // readable code is never stored.
        var code = 500
        var cached: HttpCache? = null
        var fromCache = false
        var response: Response = try {
            // The network is used whenever the flag is false or the key is empty; the cache is
            // read only when both allow it.
            if (!useCache || cacheKey.isEmpty()) {
                chain.proceed(request)
            } else {
                // Only the first row for the key is used, and the database is queried on the
                // interceptor's calling thread.
                cached = getCacheRepository().database.httpCacheDao().findByUrl(cacheKey).firstOrNull()
                val content = cached?.content
                if (content != null) {
                    // The synthetic response has code 200, so it passes isSuccessful and runs
                    // through decodeBody like a network answer.
                    val cachedBody = content.toResponseBody(StringDecoder.decode("", "").toMediaTypeOrNull())
                    fromCache = true
                    val builder = Response.Builder()
                    builder.request(request)
                    builder.code(200)
                    builder.protocol(Protocol.HTTP_1_1)
                    builder.message(StringDecoder.decode("", ""))
                    builder.body(cachedBody)
                    builder.build()
                } else {
                    chain.proceed(request)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val errorBody = "".toResponseBody(StringDecoder.decode("", "").toMediaTypeOrNull())
            val builder = Response.Builder()
            builder.request(request)
            builder.code(500)
            builder.protocol(Protocol.HTTP_1_1)
            builder.message(StringDecoder.decode("", ""))
            builder.body(errorBody)
            builder.build()
        }

        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    // Buffers the whole body; only a clone is read, so the original source is
                    // still unread if the catch below returns the response unchanged.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    // The decoded charset is a default that the response's own charset parameter
                    // overrides.
                    var charset = Charset.forName(StringDecoder.decode("", ""))
                    val mediaType = responseBody.contentType()
                    if (mediaType != null) {
                        charset = mediaType.charset(charset)
                    }
                    val copy = buffer.clone()
                    val text = copy.readString(copy.size, charset)
                    val result = decodeBody(text, fromCache, useCache)
                    Logger.log(StringDecoder.decode("", "") + result)
                    try {
                        // optInt gives 0 when the field is absent; a result that is not a JSON
                        // object throws and leaves code at 500.
                        code = JSONObject(result).optInt(StringDecoder.decode("", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (code == 200) {
                        // A cached answer that is already stored is not written again.
                        val hasCachedContent = useCache && !cached?.content.isNullOrEmpty()
                        if (!hasCachedContent) {
                            Logger.log(StringDecoder.decode("", "") + text)
                            // Storage needs only a non-empty key, so with the flag false and key
                            // "k", a code-200 answer is still inserted under "k".
                            if (cacheKey.isNotEmpty()) {
                                val repository = getCacheRepository()
                                val entry = HttpCache(cacheKey, text)
                                repository.database.httpCacheDao().insert(entry)
                            }
                        }
                    }
                    // The trimmed decoded result replaces the body under the original media type;
                    // for cache hits that is the decoded type used when building it.
                    val newBody = result.trim().toResponseBody(mediaType)
                    val builder = response.newBuilder()
                    builder.body(newBody)
                    response = builder.build()
                } catch (e: Exception) {
                    // On failure the exception class and message are written to the log file, and
                    // the response is returned with its body as received.
                    logFileManager.logToFile(
                        StringDecoder.decode("", "") + e.javaClass.name + "," + e.message + "}"
                    )
                    e.printStackTrace()
                    return response
                }
            } else {
                Logger.log(StringDecoder.decode("", ""))
            }
        }
        return response
    }

    /**
     * Decrypts a field of a JSON body through SignatureCipher, replaces it with the parsed object
     * or array, and adds two flags carrying fromCache and useCache; JSON without that field is
     * returned as given.
     */
    fun decodeBody(body: String, fromCache: Boolean, useCache: Boolean): String {
        return try {
            val json = JSONObject(body)
            if (json.has(StringDecoder.decode("", ""))) {
                val encoded = json.optString(StringDecoder.decode("", ""))
                val decoded = SignatureCipher.decryptWithSignature(context, encoded)
                // Parsing first through JSONTokener picks object or array; decrypted text that is
                // neither makes JSONArray throw, so the catch returns the original body.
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

    /**
     * Resolves the entry point anew on each call instead of keeping the repository in a field.
     */
    fun getCacheRepository(): DataRepository =
        EntryPoints.get(context.applicationContext, EntryPoint::class.java).httpCacheRepository()

    /**
     * Lets this interceptor, built from an Application only, fetch its two dependencies through
     * Hilt EntryPoints.
     */
    interface EntryPoint {
        fun logFileManager(): LogFileManager

        fun httpCacheRepository(): DataRepository
    }
}
