/*
 * Declares matching realmGet$/realmSet$ pairs for the ten fields of a signed document record,
 * including a linked Client and two timestamps.
 */
package io.realm;

import com.calvavex.simple.model.realm.Client;

import java.util.Date;

public interface com_calvavex_simple_model_realm_SignedDocumentRealmProxyInterface {
    /**
     * The client accessor returns a Client model object rather than an id.
     */
    public Client realmGet$client();
    public int realmGet$consentDocumentId();
    public String realmGet$consentDocumentTitle();
    public Date realmGet$createdAt();
    public int realmGet$externalId();
    public boolean realmGet$isSigned();
    public String realmGet$signedByIp();
    /**
     * signedDocumentId is a boxed Integer that may be null, unlike the primitive consentDocumentId
     * and externalId.
     */
    public Integer realmGet$signedDocumentId();
    public boolean realmGet$staffChecked();
    public Date realmGet$updatedAt();
    public void realmSet$client(Client value);
    public void realmSet$consentDocumentId(int value);
    public void realmSet$consentDocumentTitle(String value);
    public void realmSet$createdAt(Date value);
    public void realmSet$externalId(int value);
    public void realmSet$isSigned(boolean value);
    public void realmSet$signedByIp(String value);
    public void realmSet$signedDocumentId(Integer value);
    public void realmSet$staffChecked(boolean value);
    public void realmSet$updatedAt(Date value);
}
