/*
 * Holds a contact's numeric id, name, phone and image string, with the image defaulting to empty,
 * and builds its text form one piece at a time.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.bean

import androidx.compose.animation.StringHelper
import strings.StringDecoder

data class ContactBean(
    val id: Int,
    val name: String,
    val phone: String,
    val img: String = ""
){
    // Field labels are stored encoded and decoded at runtime.
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(id)
        builder.append(StringDecoder.decode("", ""))
        // Name and phone are passed through StringHelper with the builder, while id and img are
        // appended directly.
        StringHelper.appendDecoded(builder, name, "", "")
        StringHelper.appendDecoded(builder, phone, "", "")
        return builder.append(img).append(')').toString()
    }
}
