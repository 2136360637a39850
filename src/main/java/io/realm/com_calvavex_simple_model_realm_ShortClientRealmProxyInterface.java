/*
 * Declares the two accessor pairs that ShortClientRealmProxy implements and that its static
 * helpers cast objects to.
 */
package io.realm;

public interface com_calvavex_simple_model_realm_ShortClientRealmProxyInterface {
    public int realmGet$externalId();
    public void realmSet$externalId(int value);
    public String realmGet$appointmentStatus();
    public void realmSet$appointmentStatus(String value);
}
