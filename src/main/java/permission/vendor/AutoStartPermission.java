/*
 * Starts from the base handler's auto-start result and, when the response's autoMap entry under
 * key 1 passes IntentChecker, stores that intent in b with c set to 1. Otherwise the base result
 * comes back unchanged.
 */
package permission.vendor;

import android.content.Context;
import android.content.Intent;

import com.google.pguide.bean.PermissionIntent;
import com.google.pguide.bean.PermissionResponse;

import intents.IntentChecker;

public final class AutoStartPermission extends BasePermissionHandler {

    public AutoStartPermission(PermissionResponse response){
        super(response);
    }

    @Override
    public final PermissionIntent buildAutoIntent(Context context) {

        PermissionIntent intent = super.buildAutoIntent(context);
        // Any throwable is printed and swallowed, so the caller still receives the base intent.
        try {
            Intent autoStartIntent = response.autoMap.get(1);
            if (IntentChecker.isAvailable(context, autoStartIntent)) {
                intent.c = 1;
                intent.b = autoStartIntent;
                // b refers to the same Intent object, so adding the flag after storing it still
                // affects what b holds.
                autoStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return intent;
    }

}
