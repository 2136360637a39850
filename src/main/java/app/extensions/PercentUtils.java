/*
 * Numeric helpers: a nullable Double unboxes with null as 0.0, and percentOf(25, 80) gives (25 /
 * 100) * 80 = 20.
 */
package app.extensions;

public abstract class PercentUtils {
    private static final double HUNDRED_PERCENT = 100.0d;

    public static final double unboxDoubleOrZero(Double d) {
        if (d != null) {
            return d.doubleValue();
        }
        return 0.0;
    }

    public static final double percentOf(double d, double d2) {
        return (d / HUNDRED_PERCENT) * d2;
    }
}
