package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Build
import com.google.android.exoplayer2.y_2
import com.google.android.exoplayer2.z_2
import strings.StringDecoder
import permission.PermissionDialogBuilder

class PermissionRequestLambda(private val activity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 29) {
            PermissionDialogBuilder(activity)
                .permissions(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                .listener(y_2(activity))
        } else {
            PermissionDialogBuilder(activity)
                .permissions(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                .listener(z_2(activity))
        }
    }
}
