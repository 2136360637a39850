/*
 * Pairs each engine choice with a fixed int code: 100 for DEFAULT and 200 for GOOGLE.
 */
package com.dalnenor.pdfrendererview;

public enum Engine {
    DEFAULT(100),
    GOOGLE(200);

    public final int value;

    Engine(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
