/*
 * Static helpers: two integer formulas and one that logs a message as an analytics event.
 */
package androidx.compose.animation;

public final class r0_2 {

    public static int a(float value, int offset, int factor) {
        return (Float.floatToIntBits(value) + offset) * factor;
    }

    public static int b(int value, int numerator, int denominator, int offset) {
        // Integer division truncates, for example b(7, 3, 2, 1) = 21 / 2 + 1 = 11.
        return ((value * numerator) / denominator) + offset;
    }

    public static void c(String message) {
        events.Analytics.getInstance().getClass();
        events.Analytics.logEvent(message);
    }
}
