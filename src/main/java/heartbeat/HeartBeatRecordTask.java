/*
 * Callable that records one heartbeat, stamped with the current wall-clock time and the current
 * user agent. It holds the controller's monitor while doing so, which keeps the write from
 * interleaving with serialization, since serialization locks the same controller.
 */
package heartbeat;

import java.util.concurrent.Callable;

public final class HeartBeatRecordTask implements Callable {
    public final com.google.firebase.heartbeatinfo.a_2 heartBeatController;

    public HeartBeatRecordTask(com.google.firebase.heartbeatinfo.a_2 controller) {
        this.heartBeatController = controller;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        com.google.firebase.heartbeatinfo.a_2 controller = this.heartBeatController;
        synchronized (controller) {
            controller.a.get().storeHeartBeat(System.currentTimeMillis(), controller.c.get().getUserAgent());
        }
        return null;
    }
}
