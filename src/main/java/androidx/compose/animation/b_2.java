package androidx.compose.animation;

import android.os.Bundle;

import com.google.android.exoplayer2.d3_2;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.ArrayList;

public final class b_2 implements com.google.android.exoplayer2.h_2.a_2, tasks.Converter {

    /**
     * Example: a("id", 42) returns "id42".
     */
    public static String a(String s, long v) {
        return new StringBuilder(s).append(v).toString();
    }

    /**
     * Returns the whole buffer, including text appended before this call.
     */
    public static String b(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static void e(StringBuilder sb, String pre, String first, String second) {
        sb.append(pre);
        sb.append(text.StringDecoder.decode(first, second));
    }

    @Override
    public com.google.android.exoplayer2.h_2 c(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(d3_2.c);
        // A missing list yields an empty list, so d3_2 never receives null.
        ImmutableList list = parcelableArrayList == null ? ImmutableList.of() : util.BundleUtils.fromBundleList(d3_2.a_2.z, parcelableArrayList);
        return new d3_2(list);
    }

    @Override
    public tasks.Task convert(Object obj) {
        // The response is not read; the task always completes with null.
        ConfigFetchHandler.a_2 fetchResponse = (ConfigFetchHandler.a_2) obj;
        return tasks.Tasks.forResult(null);
    }
}
