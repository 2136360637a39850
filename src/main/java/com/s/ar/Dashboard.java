/*
 * Exposes a fixed six-byte array through a public static field.
 */
package com.s.ar;

public final class Dashboard {
    public static final byte[] DATA = {-103, -103, -103, -103, -103, -103};
}
