/*
 * Tracks whether the app has gone to the background and pushes the opposite of that flag to every
 * ad session's state publisher and to one optional listener. It is a single shared instance that
 * is registered for activity lifecycle events. b() arms it and publishes at once, and c() disarms
 * it and drops the listener. Starting an activity reports false. Stopping one reports true only
 * when the process is not in the foreground and no checked ad view has window focus. a(boolean)
 * passes on only real changes, and only while armed.
 */
package com.iab.omid.library.corpmailru.b;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class b_2 implements Application.ActivityLifecycleCallbacks {
    private static b_2 a = new b_2();
    /**
     * Armed flag, set by b() and cleared by c(); while it is false, state changes are recorded but
     * not published.
     */
    private boolean b;
    /**
     * Last reported state; it is true only after a stop found the process outside the foreground
     * with no focused ad view.
     */
    private boolean c;
    private a_2 d;

    private b_2() {

    }

    public static b_2 a() {
        return a;
    }

    private void e() {
        boolean state = !c;
        for (com.iab.omid.library.corpmailru.adsession.a_2 session : com.iab.omid.library.corpmailru.b.a_2.a().b()) {
            session.getAdSessionStatePublisher().a(state);
        }
    }

    public void b() {
        b = true;
        c = false;
        e();
    }

    public void c() {
        b = false;
        c = false;
        d = null;
    }

    public ActivityManager.RunningAppProcessInfo d() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        a(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // True for any importance other than foreground, so a background process gives true here.
        boolean foreground = d().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        boolean isWindowsFocused = true;
        for (com.iab.omid.library.corpmailru.adsession.a_2 session : com.iab.omid.library.corpmailru.b.a_2.a().c()) {
            // Sessions whose e() is false are skipped, so their views cannot hold the state at
            // false.
            if (!session.e()) {
                continue;
            }
            View view = session.d();
            if (view != null && view.hasWindowFocus()) {
                isWindowsFocused = false;
            }
        }
        // true only when the process is not in the foreground and no ad view holds window focus
        boolean visible = foreground && isWindowsFocused;
        a(visible);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Only an Application can register the callbacks; any other Context is ignored without error.
     */
    public void a(Context context) {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void a(a_2 listener) {
        this.d = listener;
    }

    private void a(boolean newState) {
        // Repeating the same state, for example two starts in a row, does nothing, so publishers
        // and the listener see each change once.
        if (c != newState) {
            c = newState;
            if (b) {
                e();
                a_2 listener = d;
                if (listener != null) {
                    // The listener gets the opposite of the new state, the same value e()
                    // publishes.
                    listener.a(!newState);
                }
            }
        }
    }

    public interface a_2 {
        void a(boolean state);
    }
}
