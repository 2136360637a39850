package com.calvavex.simple.util.colorProvider;

/**
 * Resolves the color to use for a given value.
 */
public interface ColorProvider {

    /**
     * Both the input and the result are plain ints; implementations decide the mapping.
     */
    int colorFor(int color);
}
