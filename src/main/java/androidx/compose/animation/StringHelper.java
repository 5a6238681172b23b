/*
 * Static helpers that append values to a string builder: concat starts a fresh builder from s,
 * while append and appendDecoded add to a builder the caller owns and keeps using.
 */
package androidx.compose.animation;

public final class StringHelper {

    /**
     * Example: concat("id", 42) returns "id42".
     */
    public static String concat(String s, long v) {
        return new StringBuilder(s).append(v).toString();
    }

    public static String append(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static void appendDecoded(StringBuilder sb, String pre, String first, String second) {
        sb.append(pre);
        sb.append(strings.StringDecoder.decode(first, second));
    }
}
