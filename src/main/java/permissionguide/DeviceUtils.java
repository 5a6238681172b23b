/*
 * Static helpers for device facts. One returns the package of the default home-screen activity,
 * cached in a static field after the first successful lookup. Another returns the manufacturer
 * name in lowercase. A third reads a system property by running getprop, falling back to
 * reflection on the platform class.
 */
package permissionguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class DeviceUtils {
    /**
     * Empty means not yet resolved. The cache is not synchronized, so concurrent first calls may
     * each resolve it.
     */
    public static String launcherPackage = "";

    public static String getLauncherPackage(Context context) {
        try {
            // Both null and empty count as unresolved, so a cleared cache is looked up again.
            if (launcherPackage == null || launcherPackage.equals("")) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                String resolvedLauncherPackage = "";
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // If no activity resolves, resolveInfo is null; the resulting exception is caught,
                // and the cache stays empty so the next call retries.
                resolvedLauncherPackage += resolveInfo.activityInfo.packageName;
                launcherPackage = resolvedLauncherPackage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return launcherPackage;
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A manufacturer of "unknown" is replaced by the brand. Lowercasing with the English
        // locale keeps the result independent of the device locale, so "ABC" always becomes "abc".
        if ("unknown".equals(manufacturer)) {
            manufacturer = Build.BRAND;
        }
        return manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ENGLISH);
    }

    // Reads the property via getprop, falling back to android.os.SystemProperties through reflection.
    public static String getSystemProperty(String systemProperty) {
        String line = null;
        BufferedReader input = null;
        Process p = null;
        try {
            // Only the first output line is read; line stays null when exec or reading fails or
            // there is no output line, and only then is reflection tried.
            p = Runtime.getRuntime().exec("getprop ".concat(systemProperty));
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != p) {
                // The child process is destroyed on every path once reading ends.
                p.destroy();
            }
        }
        if (line != null) {
            return line;
        } else {
            try {
                @SuppressLint("PrivateApi")
                Class cls = Class.forName("android.os.SystemProperties");
                Method method = cls.getDeclaredMethod("get", String.class);
                // get is static, so the receiver passed to invoke is ignored.
                return (String) method.invoke(cls, systemProperty);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // Each reflection failure returns the fixed string "1.0.0" rather than null.
                return "1.0.0";
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return "1.0.0";
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return "1.0.0";
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return "1.0.0";
            }
        }
    }
}
