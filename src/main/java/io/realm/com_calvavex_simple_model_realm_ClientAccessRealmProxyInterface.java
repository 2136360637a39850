/*
 * Declares one getter and one setter for each stored field of the client access model, through
 * which Realm reads and writes a managed object's stored values.
 */
package io.realm;

import java.util.Date;

public interface com_calvavex_simple_model_realm_ClientAccessRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$statusRaw();
    public Date realmGet$currentSignInAt();
    public String realmGet$email();
    public void realmSet$id(int value);
    public void realmSet$statusRaw(String value);
    public void realmSet$currentSignInAt(Date value);
    public void realmSet$email(String value);
}
