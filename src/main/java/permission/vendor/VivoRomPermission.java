/*
 * Chooses auto-start and protect intents using the response's maps, applying the response's own
 * entries only on API 26 and above and otherwise returning the base handler's result. It also
 * reads the ro.vivo.rom system property and parses its leading number to tell whether the ROM
 * version is 4 or higher. Both intent builders print any throwable and fall back to the base
 * result.
 */
package permission.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.pguide.bean.PermissionIntent;
import com.google.pguide.bean.PermissionResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import intents.IntentChecker;
import permissionguide.DeviceUtils;

public final class VivoRomPermission extends BasePermissionHandler {

    /**
     * Group 1 captures the digits right after rom_. For example, "rom_3.5" yields "3".
     */
    public static final Pattern romVersionPattern = Pattern.compile("rom_([0-9]+).*");


    public VivoRomPermission(PermissionResponse response) {
        super(response);
    }

    @Override
    public final PermissionIntent buildAutoIntent(Context context) {

        PermissionIntent intent = super.buildAutoIntent(context);
        try {
            // Below API 26 the branch is skipped, and the base intent is returned untouched.
            if (Build.VERSION.SDK_INT >= 26) {
                String model = android.os.Build.MODEL;
                // The Y71A model gets no auto-start intent at all
                if (!model.contains("Y71A") && !model.contains("y71a")) {
                    Intent intent1 = response.autoMap.get(1);

                    if (IntentChecker.isAvailable(context, intent1)) {
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.b = intent1;
                        intent.a(intent1, null);
                        intent.c = 1;
                    }

                    // On this path the intent is returned whether or not intent1 was available.
                    // When it was not, the base result is returned unchanged.
                    return intent;
                } else {
                    // This is the only path that returns null, so callers must handle a missing
                    // result.
                    return null;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return intent;
    }

    @Override
    public final PermissionIntent buildProtectIntent(Context context) {

        PermissionResponse response = this.response;

        PermissionIntent intent = super.buildProtectIntent(context);

        try {
            if (Build.VERSION.SDK_INT >= 26 ) {

                // Key 2 is the intent that gets used, but key 1 must also resolve. If either
                // fails, the base intent is returned.
                Intent primary = response.protectMap.get(2);
                Intent secondary = response.protectMap.get(1);

                // Both protect pages must be present before the primary one is used
                if (IntentChecker.isAvailable(context, primary) && IntentChecker.isAvailable(context, secondary)) {
                    primary.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.b = primary;
                    intent.a(primary, null);
                    // c is set to 2, matching the protectMap key that was used.
                    intent.c = 2;
                    return intent;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return intent;
    }

    @Override
    public final boolean isVivoRomAtLeast4(Context context) {
        // find() searches anywhere in the string, so a prefix before rom_ does not stop a match.
        // When there is no match, main stays 0 and the result is false.
        String version = DeviceUtils.getSystemProperty("ro.vivo.rom");

        Matcher matcher = romVersionPattern.matcher(version);
        int main = 0;
        if (matcher.find()) {
            String group = matcher.group(1);
            if (group!=null){
                try {
                    // With "rom_4.0", group "4" parses to 4 and the method returns true. With a
                    // digit run too long for an int, parseInt throws, main resets to 0, and the
                    // result is false.
                    main = Integer.parseInt(group);
                } catch (Throwable ignore){
                    main = 0;
                }
            }
        }

        return main >= 4;
    }
}
