/*
 * Implements version, cursor and supplier callbacks. They report the minimum SDK level as text,
 * join the first-column blobs of every row into one array, and make a random Base64 token. The
 * static b helper follows the same call order as i_2.a, but for a different handler type.
 */
package androidx.compose.animation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import androidx.compose.runtime.q2_2;

import java.util.ArrayList;

public final class s_2
        implements sources.VersionSource, versions.AppVersion.Source, persistence.EventStore.Function {

    @Override
    public String getVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // minSdkVersion is read only on API 24 and above; older devices get the empty string.
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24
                ? String.valueOf(applicationInfo.minSdkVersion)
                : "";
    }

    public static void b(
            int i, lambdas.ComposableFunction composableFunction, q2_2 composeScope,
            androidx.compose.runtime.g groupHandler, int first, int second) {
        composableFunction.invoke(composeScope, groupHandler, i);
        groupHandler.f(first);
        groupHandler.f(second);
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList chunks = new ArrayList();
        int total = 0;
        // The first pass collects the blobs and sums their lengths so the result can be sized
        // exactly, and the second pass copies them in row order. For example, blobs of 3 and 5
        // bytes give an 8-byte array, with the second blob starting at offset 3. An empty cursor
        // gives a zero-length array.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            chunks.add(blob);
            total += blob.length;
        }
        byte[] bytes = new byte[total];
        int offset = 0;
        for (int index = 0; index < chunks.size(); index++) {
            byte[] chunk = (byte[]) chunks.get(index);
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    }

    @Override
    public Object get() {
        // Twelve bytes encode to exactly 16 Base64 characters, so the token has no padding.
        byte[] bytes = new byte[12];
        analytics.Randoms.SECURE_RANDOM.nextBytes(bytes);
        // 10 = URL_SAFE | NO_WRAP
        return Base64.encodeToString(bytes, 10);
    }
}
