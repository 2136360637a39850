/*
 * Gives each quality level an int ratio that rises with quality: FAST 1, NORMAL 2, ENHANCED 3.
 */
package com.dalnenor.pdfrendererview;

public enum Quality {
    FAST(1),
    NORMAL(2),
    ENHANCED(3);

    public final int ratio;

    Quality(int value) {
        this.ratio = value;
    }

    public final int getRatio() {
        return ratio;
    }
}
