/*
 * Request-body converter backed by a Gson TypeAdapter, sharing one JSON media type and charset
 * across instances.
 */
package converter

import buffer.Buffer2
import buffer.BufferOutputStream
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import conversion.BodyConverter
import http.ByteStringBody
import http.MediaType
import java.io.OutputStreamWriter
import java.nio.charset.Charset

// Writes the value as UTF-8 JSON into a buffer and wraps the bytes as a JSON request body.
class GsonRequestBodyConverter<T>(@JvmField val gson: Gson, @JvmField val adapter: TypeAdapter<T>) :
    BodyConverter {
    override fun convert(value: Any?): Any {
        val buffer = Buffer2()
        val writer = OutputStreamWriter(BufferOutputStream(buffer), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        // The unchecked cast to T is erased, so a value of the wrong type fails inside the adapter
        // rather than here.
        adapter.write(jsonWriter, value as T)
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this could miss buffered text.
        jsonWriter.close()
        return ByteStringBody(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = MediaType.Companion.get("application/json; charset=UTF-8")

        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
