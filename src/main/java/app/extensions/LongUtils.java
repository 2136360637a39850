/*
 * Folds a long into int range by remainder; negative inputs stay negative.
 */
package app.extensions;

public abstract class LongUtils {
    public static final int toBoundedInt(long j) {
        return (int) (j % Integer.MAX_VALUE);
    }
}
