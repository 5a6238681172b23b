/*
 * Click handler that either requests one runtime permission under a fixed request code or opens a
 * settings screen, chosen by openSettings. The only constructor sets that flag false, so clicks
 * take the permission-request branch.
 */
package app.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import compat.PermissionCompat;
import strings.StringDecoder;

public final class PermissionClickListener implements View.OnClickListener {
   public final Activity activity;
   public final String permission;
   public final int requestCode;
   public final boolean openSettings;

   public PermissionClickListener(Activity activity, String permission, int requestCode) {
      this.openSettings = false;
      this.activity = activity;
      this.permission = permission;
      this.requestCode = requestCode;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.activity;
      String permission = this.permission;
      int requestCode = this.requestCode;
      if (this.openSettings) {
         Context context = view.getContext();
         if (context != null) {
            // Opens the app's system settings page.
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
            // These values are Intent.FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY and
            // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the screen opens in its own task and leaves
            // no back-stack or recents entry.
            intent.addFlags(268435456);
            intent.addFlags(1073741824);
            intent.addFlags(8388608);
            intent.setData(Uri.fromParts(StringDecoder.decode("", ""), context.getPackageName(), null));

            // Throwable is caught so a missing or refused target activity is only logged instead
            // of crashing the click.
            try {
               context.startActivity(intent);
            } catch (Throwable e) {
               e.printStackTrace();
            }

         }
      } else {
         try {
            // Any exception is logged, so a failed request leaves the click with no further
            // effect.
            PermissionCompat.requestPermissions(activity, new String[]{permission}, requestCode);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }
}
