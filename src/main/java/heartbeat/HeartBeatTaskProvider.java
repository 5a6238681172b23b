/*
 * Supplies a BackgroundTask to callers on request.
 */
package heartbeat;

import tasks.BackgroundTask;

public interface HeartBeatTaskProvider {
    BackgroundTask getTask();
}
