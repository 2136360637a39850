/*
 * Declares the Realm getter and setter pair for each of the six stored fields of an insurance
 * document, with all getters first and the setters after them in the same field order. The int ids
 * are primitive, so their values can never be null.
 */
package io.realm;

import java.util.Date;

public interface com_calvavex_simple_model_realm_ClientInsuranceDocumentRealmProxyInterface {
    public int realmGet$externalId();
    public int realmGet$clientId();
    public String realmGet$name();
    public String realmGet$documentMimeType();
    public Date realmGet$createdAt();
    public Date realmGet$updatedAt();
    public void realmSet$externalId(int value);
    public void realmSet$clientId(int value);
    public void realmSet$name(String value);
    public void realmSet$documentMimeType(String value);
    public void realmSet$createdAt(Date value);
    public void realmSet$updatedAt(Date value);
}
