package fenrato.locationtracker.familylocator.trackingapp.compose.bean

import androidx.compose.runtime.q1_2
import strings.StringDecoder

data class CodeTypeBean(
    val type: Int,
    val data: PhoneCodeBean?,
    val title: String?
){
    // Field labels are stored encoded and decoded at runtime.
    override fun toString(): String {
        return q1_2.a(
            StringBuilder().append(StringDecoder.decode("", "")).append(type)
                .append(StringDecoder.decode("", "")).append(data).append(StringDecoder.decode("", "")),
            title, ')'
        )
    }
}
