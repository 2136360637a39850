/*
 * Loads the native key-provider library in the static initializer, so the native key() method is
 * bound before anything can call it. Each fetch method passes key(), a fixed string and a new
 * 16-byte array to b_2.b, then calls a on its own constant string and returns that result.
 */
package com.calvavex.simple.network;

import zj.b_2;

public final class SecretProvider {
    static {
        System.loadLibrary("key-provider");
    }

    public native String key();

    // Decrypts the bundled value with the key supplied by the native library.
    public String fetchPrimarySecret() {
        byte[] iv = new byte[16];
        return b_2.b(key(), "PyT9:dcja53xpd)a", iv).a("KRJhwHMcvgQEjmzboI3mvsgqw3fHNGRp5D/mBWKYmJLU2vjg4uEKRkqvecT7XNEh/TkWOeNaGE7MvJlTTr1gNDZ0QOXB+pxrkYS4/+2EaTk=");
    }

    public String fetchSecondarySecret() {
        byte[] iv = new byte[16];
        return b_2.b(key(), "PyT9:dcja53xpd)a", iv).a("Yc9gt6kKnfnvyfEQUEX9+FRBuHrwldQy+unIDIbclXWZKwBSzh5/tRq6FLrXVaB/RbwqAtlpP8hK322uTjBv0wc5i4NuL+u/J4/9Jjbvy9o=");
    }

}
