/*
 * Turns a nullable Boolean into a primitive, treating null as false.
 */
package app.extensions;

public abstract class BooleanUtils {
    public static final boolean unboxBooleanOrFalse(Boolean b) {
        if (b != null) {
            return b.booleanValue();
        }
        return false;
    }
}
