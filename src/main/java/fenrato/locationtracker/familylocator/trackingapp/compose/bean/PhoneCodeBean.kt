/*
 * Describes one country dialing entry read by Gson, where the JSON keys name, dial_code and code
 * fill country, code and countryCode, and flag uses its own name.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.bean

import androidx.compose.animation.StringHelper
import strings.StringDecoder
import com.google.gson.annotations.SerializedName

data class PhoneCodeBean(
    @SerializedName("name")
    val country: String,
    @SerializedName("dial_code")
    val code: String,
    val flag: String,
    @SerializedName("code")
    val countryCode: String
){
    // Field labels are stored encoded and decoded at runtime.
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        StringHelper.appendDecoded(builder, country, "", "")
        StringHelper.appendDecoded(builder, code, "", "zOafrcr1")
        StringHelper.appendDecoded(builder, flag, "", "")
        // countryCode skips StringHelper and is appended as is, just before the closing
        // parenthesis.
        return builder.append(countryCode).append(')').toString()
    }
}
