/*
 * Holds an integer type with an optional phone code entry and an optional title, and joins all
 * three into one text closed by a parenthesis.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.bean

import strings.StringDecoder

data class CodeTypeBean(
    val type: Int,
    val data: PhoneCodeBean?,
    val title: String?
){
    // Field labels are stored encoded and decoded at runtime.
    override fun toString(): String {
        // StringBuilder writes the text null for a null data or title rather than skipping it.
        return StringBuilder().append(StringDecoder.decode("", "")).append(type)
            .append(StringDecoder.decode("", "")).append(data).append(StringDecoder.decode("", ""))
            .append(title).append(')').toString()
    }
}
