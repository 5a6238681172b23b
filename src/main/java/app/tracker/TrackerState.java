/*
 * Holds a state code starting at 1 and a copy-on-write callback list. Its two timestamps are both
 * set from SystemClock.elapsedRealtime at construction, so they count from boot and are unaffected
 * by wall-clock changes.
 */
package app.tracker;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TrackerState {
   public static TrackerState instance;
   public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
   public long startElapsedTime;
   public long lastElapsedTime;
   public int state;

   public TrackerState() {
      this.state = 1;
      this.startElapsedTime = 0L;
      this.lastElapsedTime = 0L;
      long now = SystemClock.elapsedRealtime();
      this.startElapsedTime = now;
      this.lastElapsedTime = now;
   }
}
