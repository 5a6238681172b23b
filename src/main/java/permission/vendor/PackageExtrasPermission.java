/*
 * Builds auto-start and protect intents by first taking the base handler's result, then replacing
 * it with the response's own entry under key 1 when IntentChecker accepts that entry. The protect
 * intent also gets extras naming this app. Any throwable in either path is printed, and the base
 * result is returned.
 */
package permission.vendor;

import android.content.Context;
import android.content.Intent;

import com.google.pguide.bean.PermissionIntent;
import com.google.pguide.bean.PermissionResponse;

import intents.IntentChecker;

public final class PackageExtrasPermission extends BasePermissionHandler {


    public PackageExtrasPermission(PermissionResponse response){
        super(response);
    }

    @Override
    public final PermissionIntent buildAutoIntent(Context context) {
        PermissionIntent intent = super.buildAutoIntent(context);

        try {
            // Key 1 is the only autoMap entry consulted, and there is no fallback to another key.
            Intent autoStartIntent = response.autoMap.get(1);
            if (IntentChecker.isAvailable(context, autoStartIntent)) {
                autoStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.c = 1;
                intent.b = autoStartIntent;
                return intent;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return intent;
    }

    @Override
    public final PermissionIntent buildProtectIntent(Context context) {

        PermissionIntent intent = super.buildProtectIntent(context);

        // The path mirrors buildAutoIntent, but reads protectMap and adds extras before storing
        // the intent.
        try {
            Intent protectIntent = response.protectMap.get(1);

            if (IntentChecker.isAvailable(context, protectIntent)) {
                // The package name is put under two keys, packageName and package_name, and the
                // label comes from the application info through the package manager.
                protectIntent.putExtra("packageName", context.getPackageName());
                protectIntent.putExtra("package_name", context.getPackageName());
                protectIntent.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()));
                intent.c = 1;
                // The extras are already in place when a receives the intent, so it sees the fully
                // populated object.
                intent.a(protectIntent, null);
                intent.b = protectIntent;
                protectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }

        return intent;
    }
}
