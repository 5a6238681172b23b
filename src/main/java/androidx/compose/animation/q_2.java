/*
 * Implements three callbacks: a version source that reports the target SDK level, a cursor step
 * function, and a restorer that rebuilds an m1_2 from a bundle. Restoring fills a fresh m1_2.a_2
 * builder field by field and builds m1_2 from it at the end. Object-valued fields become null when
 * their key is absent, while int and boolean fields are set only when their key is present, so the
 * builder keeps its own values otherwise.
 */
package androidx.compose.animation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.m1_2;
import com.google.android.exoplayer2.p2_2;

public final class q_2 implements versions.AppVersion.Source,
        com.google.android.exoplayer2.h_2.a_2, persistence.EventStore.Function {

    @Override
    public String getVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns the empty string when no ApplicationInfo is available, otherwise the level as
        // text, for example "33" for a target SDK of 33.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Calls R once per flag, from first to fourth.
     */
    public static void b(androidx.compose.runtime.i_2 clickHandler, boolean first, boolean second, boolean third, boolean fourth) {
        clickHandler.R(first);
        clickHandler.R(second);
        clickHandler.R(third);
        clickHandler.R(fourth);
    }

    @Override
    public Object apply(Object obj) {
        // Advances the cursor and returns the boxed result: true while a row is available, false
        // once it has moved past the last row.
        return ((Cursor) obj).moveToNext();
    }

    @Override
    public com.google.android.exoplayer2.h_2 c(Bundle bundle) {
        m1_2.a_2 builder = new m1_2.a_2();
        builder.a = bundle.getCharSequence(m1_2.d0);
        builder.b = bundle.getCharSequence(m1_2.e0);
        builder.c = bundle.getCharSequence(m1_2.f0);
        builder.d = bundle.getCharSequence(m1_2.g0);
        builder.e = bundle.getCharSequence(m1_2.h0);
        builder.f = bundle.getCharSequence(m1_2.i0);
        builder.g = bundle.getCharSequence(m1_2.j0);
        byte[] byteArray = bundle.getByteArray(m1_2.m0);
        // containsKey is checked because getInt returns 0 for a missing key, which could not be
        // told apart from a stored 0; a missing key maps to null instead.
        Integer dataType = bundle.containsKey(m1_2.F0) ? Integer.valueOf(bundle.getInt(m1_2.F0)) : null;
        // Cloning keeps the builder from sharing the bundle's array.
        builder.j = byteArray != null ? (byte[]) byteArray.clone() : null;
        builder.k = dataType;
        builder.l = (Uri) bundle.getParcelable(m1_2.n0);
        builder.x = bundle.getCharSequence(m1_2.y0);
        builder.y = bundle.getCharSequence(m1_2.z0);
        builder.z = bundle.getCharSequence(m1_2.A0);
        builder.C = bundle.getCharSequence(m1_2.D0);
        builder.D = bundle.getCharSequence(m1_2.E0);
        builder.E = bundle.getCharSequence(m1_2.G0);
        builder.G = bundle.getBundle(m1_2.J0);
        // A rating is restored through p2_2.b.c only when the key exists and holds a non-null
        // bundle; otherwise h keeps the builder's value.
        if (bundle.containsKey(m1_2.k0)) {
            Bundle ratingBundle = bundle.getBundle(m1_2.k0);
            if (ratingBundle != null) {
                builder.h = (p2_2) p2_2.b.c(ratingBundle);
            }
        }
        if (bundle.containsKey(m1_2.l0)) {
            Bundle otherRatingBundle = bundle.getBundle(m1_2.l0);
            if (otherRatingBundle != null) {
                builder.i = (p2_2) p2_2.b.c(otherRatingBundle);
            }
        }
        // Each int and boolean below uses the same guard, since getInt and getBoolean would return
        // 0 or false for a missing key and overwrite the builder's own values.
        if (bundle.containsKey(m1_2.o0)) {
            builder.m = bundle.getInt(m1_2.o0);
        }
        if (bundle.containsKey(m1_2.p0)) {
            builder.n = bundle.getInt(m1_2.p0);
        }
        if (bundle.containsKey(m1_2.q0)) {
            builder.o = bundle.getInt(m1_2.q0);
        }
        if (bundle.containsKey(m1_2.I0)) {
            builder.p = bundle.getBoolean(m1_2.I0);
        }
        if (bundle.containsKey(m1_2.r0)) {
            builder.q = bundle.getBoolean(m1_2.r0);
        }
        if (bundle.containsKey(m1_2.s0)) {
            builder.r = bundle.getInt(m1_2.s0);
        }
        if (bundle.containsKey(m1_2.t0)) {
            builder.s = bundle.getInt(m1_2.t0);
        }
        if (bundle.containsKey(m1_2.u0)) {
            builder.t = bundle.getInt(m1_2.u0);
        }
        if (bundle.containsKey(m1_2.v0)) {
            builder.u = bundle.getInt(m1_2.v0);
        }
        if (bundle.containsKey(m1_2.w0)) {
            builder.v = bundle.getInt(m1_2.w0);
        }
        if (bundle.containsKey(m1_2.x0)) {
            builder.w = bundle.getInt(m1_2.x0);
        }
        if (bundle.containsKey(m1_2.B0)) {
            builder.A = bundle.getInt(m1_2.B0);
        }
        if (bundle.containsKey(m1_2.C0)) {
            builder.B = bundle.getInt(m1_2.C0);
        }
        if (bundle.containsKey(m1_2.H0)) {
            builder.F = bundle.getInt(m1_2.H0);
        }
        return new m1_2(builder);
    }
}
