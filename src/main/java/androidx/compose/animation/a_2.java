/*
 * Plugs one class into several unrelated callback interfaces: a DRM factory, a restorer that
 * rebuilds a window from a bundle, a component factory and an action that releases a session, plus
 * two static helpers. Restoring through c reads each window field from the bundle with a fallback
 * default, fills a new window in a single call to b, and then sets the placeholder flag. No method
 * keeps state between calls.
 */
package androidx.compose.animation;

import android.media.UnsupportedSchemeException;
import android.os.Bundle;

import androidx.compose.foundation.layout.p1_2;

import com.google.android.exoplayer2.a3_2;
import com.google.android.exoplayer2.j1_2;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.UUID;

public final class a_2
        implements com.google.android.exoplayer2.h_2.a_2, util.Actions.Action,
        com.google.android.exoplayer2.drm.f_2.c_2, components.ComponentFactory {

    public a_2() {
    }

    /** Creates the framework DRM for the scheme, or a fallback instance when that fails. */
    @Override
    public com.google.android.exoplayer2.drm.f_2 a(UUID uuid) {
        // Both catch branches fall through to the log line and the fallback return, so whenever
        // construction throws an Exception the caller still gets a non-null object.
        UnsupportedDrmException failure;
        try {
            return new com.google.android.exoplayer2.drm.g(uuid);
        } catch (UnsupportedSchemeException e) {
            // Distinct codes separate an unsupported scheme (1) from any other construction error
            // (2).
            failure = new UnsupportedDrmException(1, e);
        } catch (Exception e) {
            failure = new UnsupportedDrmException(2, e);
        }
        util.LogWriter.write("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new com.google.android.exoplayer2.drm.d_2();
    }

    /**
     * Linear remap of value, for example d(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float d(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * The message is appended after whatever the caller already put in sb, and the builder's whole
     * contents go to p1_2.e; a throwable with no message appends the text "null".
     */
    public static void e(Throwable throwable, StringBuilder sb, String tag) {
        sb.append(throwable.getMessage());
        p1_2.e(tag, sb.toString());
    }

    @Override
    public Object createComponent(components.ComponentContainer componentContainer) {
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }

    @Override
    public com.google.android.exoplayer2.h_2 c(Bundle bundle) {
        j1_2 mediaItem;
        Bundle itemBundle = bundle.getBundle(a3_2.c_2.O);
        if (itemBundle != null) {
            // A missing item bundle falls back to the shared j1_2.w instance instead of null.
            mediaItem = (j1_2) j1_2.H.c(itemBundle);
        } else {
            mediaItem = j1_2.w;
        }
        // Every missing time value and the duration share this same sentinel default, while the
        // position and index fields below default to zero.
        long startTimeMs = bundle.getLong(a3_2.c_2.P, -9223372036854775807L);
        long windowStartMs = bundle.getLong(a3_2.c_2.Q, -9223372036854775807L);
        long elapsedOffsetMs = bundle.getLong(a3_2.c_2.R, -9223372036854775807L);
        boolean seekable = bundle.getBoolean(a3_2.c_2.S, false);
        boolean dynamic = bundle.getBoolean(a3_2.c_2.T, false);
        Bundle configBundle = bundle.getBundle(a3_2.c_2.U);
        j1_2.f_2 itemConfig =
                configBundle != null ? (j1_2.f_2) j1_2.f_2.F.c(configBundle) : null;
        boolean placeholder = bundle.getBoolean(a3_2.c_2.V, false);
        long defaultPositionUs = bundle.getLong(a3_2.c_2.W, 0L);
        long durationUs = bundle.getLong(a3_2.c_2.X, -9223372036854775807L);
        int firstIndex = bundle.getInt(a3_2.c_2.Y, 0);
        int lastIndex = bundle.getInt(a3_2.c_2.Z, 0);
        long positionInFirstUs = bundle.getLong(a3_2.c_2.a0, 0L);
        a3_2.c_2 window = new a3_2.c_2();
        window.b(a3_2.c_2.M, mediaItem, null, startTimeMs, windowStartMs, elapsedOffsetMs, seekable, dynamic,
                itemConfig, defaultPositionUs, durationUs, firstIndex, lastIndex, positionInFirstUs);
        // The placeholder flag is not a parameter of b, so it is assigned directly once b has
        // filled the other fields.
        window.F = placeholder;
        return window;
    }

    @Override
    public void invoke(Object obj) {
        ((analytics.Session) obj).release();
    }

    /**
     * Both arguments are ignored, so this builds the same stateless instance as the no-argument
     * constructor.
     */
    public a_2(analytics.Session.Listener listener, boolean flag) {
    }
}
