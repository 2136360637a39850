// Stand-in for the obfuscated string decoder that network/SecretProvider calls: it has only the
// calls the app makes and decodes nothing, since the app's hidden strings stay hidden.
package zj;

public final class b_2 {
    private b_2() {
    }

    public static b_2 b(String key, String salt, byte[] iv) {
        return new b_2();
    }

    public String a(String encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded in this build");
    }
}
