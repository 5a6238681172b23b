/*
 * Schedules and cancels a wake-up for a request code through two channels: an AlarmManager
 * broadcast to MyReceiver and a CheckJobService job whose id is 110 plus the request code. Both
 * schedule methods first cancel the job with that id, and scheduleAlarmAndJob also cancels the
 * matching alarm, so repeated calls replace earlier timers rather than stacking them.
 * createAlarmIntent builds the intent that both scheduling and cancelScheduled pass to
 * PendingIntent.getBroadcast, which is how a later cancel finds the same alarm.
 */
package app.tracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fenrato.locationtracker.familylocator.trackingapp.receiver.MyReceiver;
import fenrato.locationtracker.familylocator.trackingapp.service.CheckJobService;
import strings.StringDecoder;

public final class TrackingScheduler {

   public static void scheduleAlarmAndJob(Context context, int requestCode, long delay) {
      // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE. The request code both selects the
      // PendingIntent slot and travels as an extra.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, createAlarmIntent(requestCode), 201326592);
      long triggerAt = System.currentTimeMillis() + delay;
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode("", ""));
      try {
         alarmManager.cancel(pendingIntent);
      } catch (Exception e) {
         e.printStackTrace();
      }

      cancelJob(requestCode, context);

      try {
         // Type 0 is RTC_WAKEUP, so triggerAt is wall-clock time. Exact delivery is used only on
         // API 31+ when canScheduleExactAlarms is true; every other case gets the inexact
         // idle-allowed alarm.
         if (Build.VERSION.SDK_INT >= 31) {
            if (alarmManager.canScheduleExactAlarms()) {
               alarmManager.setExactAndAllowWhileIdle(0, triggerAt, pendingIntent);
            } else {
               alarmManager.setAndAllowWhileIdle(0, triggerAt, pendingIntent);
            }
         } else {
            alarmManager.setAndAllowWhileIdle(0, triggerAt, pendingIntent);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // A backup job is scheduled alongside the alarm; job ids are offset by 110.
      ComponentName component = new ComponentName(context, CheckJobService.class);
      JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode("", ""));
      // Example: requestCode 3 and delay 60000 give job id 113, runnable from 60 s and forced by
      // 90 s after scheduling. Network type 0 means no network is required.
      JobInfo jobInfo = (new JobInfo.Builder(110 + requestCode, component)).setRequiredNetworkType(0).setMinimumLatency(delay).setOverrideDeadline(delay + 30000L).build();
      try {
         jobScheduler.schedule(jobInfo);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void scheduleJob(Context context, int requestCode, long delay) {
      cancelJob(requestCode, context);
      // The window spans delay ± 5000 ms, so 20000 gives 15000 to 25000 ms. Any delay of 5000 or
      // less keeps its full value as the minimum, so 3000 gives 3000 to 8000 ms.
      long minimumLatency = delay > 5000L ? delay - 5000L : delay;

      ComponentName component = new ComponentName(context, CheckJobService.class);
      JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecoder.decode("", ""));
      JobInfo jobInfo = (new JobInfo.Builder(110 + requestCode, component)).setRequiredNetworkType(0).setMinimumLatency(minimumLatency).setOverrideDeadline(delay + 5000L).build();

      try {
         jobScheduler.schedule(jobInfo);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void cancelJob(int requestCode, Context context) {
      try {
         ((JobScheduler) context.getSystemService(StringDecoder.decode("", ""))).cancel(110 + requestCode);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void cancelScheduled(int requestCode, Context context) {
      try {
         PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, createAlarmIntent(requestCode), 201326592);
         ((AlarmManager) context.getSystemService(StringDecoder.decode("", ""))).cancel(pendingIntent);
      } catch (Exception e) {
         e.printStackTrace();
      }

      cancelJob(requestCode, context);
   }

   public static Intent createAlarmIntent(int requestCode) {
      Intent intent = new Intent();
      intent.setPackage(StringDecoder.decode("", ""));
      intent.setAction(StringDecoder.decode("", ""));
      intent.setComponent(new ComponentName(StringDecoder.decode("", ""), MyReceiver.class.getName()));
      intent.putExtra(StringDecoder.decode("", ""), requestCode);
      return intent;
   }
}
