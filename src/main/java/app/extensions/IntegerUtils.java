/*
 * Turns a nullable Integer into an int, with null giving 0.
 */
package app.extensions;

public abstract class IntegerUtils {
    public static final int unboxIntOrZero(Integer num) {
        return num != null ? num.intValue() : 0;
    }
}
