/*
 * Creates a BouncyCastleProvider on the first getProvider call and reuses it while the field stays
 * non-null.
 */
package crypto.provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class ProviderHolder {
  public static BouncyCastleProvider provider;
  public static BouncyCastleProvider getProvider() {
    if (provider == null) {
      provider = new BouncyCastleProvider();
    }
    return provider;
  }
}
