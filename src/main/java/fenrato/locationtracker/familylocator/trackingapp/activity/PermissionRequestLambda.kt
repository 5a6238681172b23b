/*
 * Requests location permissions through PermissionX, choosing the set by Android version. On API
 * 29 and later it asks for three permissions and BackgroundLocationResult handles the outcome; on
 * older versions it asks for two and LocationResult handles it.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Build
import strings.StringDecoder
import com.permissionx.guolindev.PermissionX

class PermissionRequestLambda(private val activity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 29) {
            PermissionX.init(activity)
                .permissions(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                .request(BackgroundLocationResult(activity))
        } else {
            PermissionX.init(activity)
                .permissions(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                .request(LocationResult(activity))
        }
    }
}
