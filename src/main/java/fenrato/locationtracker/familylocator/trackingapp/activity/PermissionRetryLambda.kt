/*
 * Requests two permissions through PermissionX each time it is invoked and passes the result to a
 * LocationRetryResult bound to the permission activity.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import strings.StringDecoder
import com.permissionx.guolindev.PermissionX

class PermissionRetryLambda(private val activity: PermissionActivity) : () -> Unit {
    override fun invoke() {
        PermissionX.init(activity)
            .permissions(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            .request(LocationRetryResult(activity))
    }
}
