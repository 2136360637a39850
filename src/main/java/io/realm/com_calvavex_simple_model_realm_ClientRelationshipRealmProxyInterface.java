/*
 * Declares the Realm accessor pairs for a relationship between two clients. The relationship is
 * stored as two int client ids together with the related client's name, several boolean flags and
 * the related client's contact lists. Each getter has a matching setter, and the setters follow in
 * the same field order.
 */
package io.realm;

import com.calvavex.simple.model.realm.Email;
import com.calvavex.simple.model.realm.Phone;

public interface com_calvavex_simple_model_realm_ClientRelationshipRealmProxyInterface {
    /**
     * id, clientId and relatedClientId are primitive ints, so they never read as null, and they
     * are plain numbers rather than links to Client objects.
     */
    public int realmGet$id();
    public int realmGet$clientId();
    public int realmGet$relatedClientId();
    public String realmGet$relatedClientName();
    public String realmGet$relationshipName();
    public boolean realmGet$isHidden();
    public boolean realmGet$emergencyContact();
    /**
     * reminderEmailId and reminderPhoneId are boxed Integers, so their types admit null, and they
     * hold plain ids rather than links to Email or Phone objects.
     */
    public Integer realmGet$reminderEmailId();
    public Integer realmGet$reminderPhoneId();
    public String realmGet$phoneReminderType();
    /**
     * These lists link Email and Phone objects directly, so the related client's contacts can be
     * read without going through a Client object.
     */
    public RealmList<Email> realmGet$relatedClientEmails();
    public RealmList<Phone> realmGet$relatedClientPhones();
    /**
     * The boolean flags are primitives and are never null, unlike the boxed reminder ids above.
     */
    public boolean realmGet$clientPortalAccess();
    public boolean realmGet$billingDelegation();
    public void realmSet$id(int value);
    public void realmSet$clientId(int value);
    public void realmSet$relatedClientId(int value);
    public void realmSet$relatedClientName(String value);
    public void realmSet$relationshipName(String value);
    public void realmSet$isHidden(boolean value);
    public void realmSet$emergencyContact(boolean value);
    public void realmSet$reminderEmailId(Integer value);
    public void realmSet$reminderPhoneId(Integer value);
    public void realmSet$phoneReminderType(String value);
    public void realmSet$relatedClientEmails(RealmList<Email> value);
    public void realmSet$relatedClientPhones(RealmList<Phone> value);
    public void realmSet$clientPortalAccess(boolean value);
    public void realmSet$billingDelegation(boolean value);
}
