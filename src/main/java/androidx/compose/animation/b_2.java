package androidx.compose.animation;

public final class b_2 {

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
        sb.append(strings.StringDecoder.decode(first, second));
    }
}
