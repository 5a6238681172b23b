package fenrato.locationtracker.familylocator.trackingapp.compose.bean

import androidx.compose.animation.b_2
import androidx.compose.runtime.q1_2
import strings.StringDecoder
import json.JsonField

data class PhoneCodeBean(
    @JsonField("name")
    val country: String,
    @JsonField("dial_code")
    val code: String,
    val flag: String,
    @JsonField("code")
    val countryCode: String
){
    // Field labels are stored encoded and decoded at runtime.
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        b_2.e(builder, country, "", "")
        b_2.e(builder, code, "", "zOafrcr1")
        b_2.e(builder, flag, "", "")
        return q1_2.a(builder, countryCode, ')')
    }
}
