package fenrato.locationtracker.familylocator.trackingapp.activity

import com.google.android.exoplayer2.a0_2
import strings.StringDecoder
import permission.PermissionDialogBuilder

class PermissionRetryLambda(private val activity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        PermissionDialogBuilder(activity)
            .permissions(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            .listener(a0_2(activity))
    }
}
