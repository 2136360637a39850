/*
 * Declares the Realm accessor pairs for the client model, which links to the other models. Single
 * links point to AdministrativeNote, ClientAccess, BillingInfo, Permissions and DocumentsInfo
 * objects. Lists link to Email, Phone, Address, ClientRelationship and ClientInsuranceInfo
 * objects. Every stored field has a realmGet$ getter, and the realmSet$ setters follow in the same
 * field order. Besides object links, the model holds lists of plain Integer and String values,
 * which Realm keeps inside the client itself rather than as links to other objects.
 */
package io.realm;

import com.calvavex.simple.model.realm.Address;
import com.calvavex.simple.model.realm.AdministrativeNote;
import com.calvavex.simple.model.realm.BillingInfo;
import com.calvavex.simple.model.realm.ClientAccess;
import com.calvavex.simple.model.realm.ClientInsuranceInfo;
import com.calvavex.simple.model.realm.ClientRelationship;
import com.calvavex.simple.model.realm.DocumentsInfo;
import com.calvavex.simple.model.realm.Email;
import com.calvavex.simple.model.realm.Permissions;
import com.calvavex.simple.model.realm.Phone;

import java.util.Date;

public interface com_calvavex_simple_model_realm_ClientRealmProxyInterface {
    /**
     * externalId is a primitive int, so unlike the boxed Integer fields below it can never read as
     * null.
     */
    public int realmGet$externalId();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public String realmGet$canonicalizedName();
    /**
     * isMinor is a boxed Boolean, so unlike inActiveTreatment and isWaitListClient its type admits
     * null as a third state besides true and false.
     */
    public Boolean realmGet$isMinor();
    public String realmGet$status();
    public RealmList<Email> realmGet$emails();
    public int realmGet$phoneRemindersFlag();
    public RealmList<Phone> realmGet$phones();
    public Date realmGet$birthDate();
    public String realmGet$sex();
    public String realmGet$gender();
    public String realmGet$genderInfo();
    public String realmGet$suffix();
    public String realmGet$middleName();
    public String realmGet$nickname();
    /**
     * Returns a single linked AdministrativeNote. On a managed client Realm hands back a managed
     * view of that object, so edits to it change the stored note.
     */
    public AdministrativeNote realmGet$clientAdminNote();
    public String realmGet$note();
    public String realmGet$relationshipStatus();
    public String realmGet$employmentStatus();
    public Date realmGet$createdAt();
    public Date realmGet$updatedAt();
    public String realmGet$thisType();
    public boolean realmGet$inActiveTreatment();
    /**
     * The balance is stored as a primitive double, so it is never null and carries binary
     * floating-point precision.
     */
    public double realmGet$balance();
    public RealmList<Address> realmGet$addresses();
    public RealmList<ClientRelationship> realmGet$clientRelationships();
    /**
     * clinicianId and officeId are boxed Integers, so their types admit null.
     */
    public Integer realmGet$clinicianId();
    public Integer realmGet$officeId();
    /**
     * A Realm list of plain Integer values stored in the client. The ids are not links, so nothing
     * checks them against clinician records.
     */
    public RealmList<Integer> realmGet$secondaryClinicianIds();
    public ClientAccess realmGet$clientAccess();
    public BillingInfo realmGet$billingInfo();
    /**
     * A list of plain String values owned by this client, so removing an entry affects no other
     * object.
     */
    public RealmList<String> realmGet$grantedUsers();
    public Permissions realmGet$permissions();
    /**
     * Links to ClientInsuranceInfo objects. Each of those also stores its own clientId as a plain
     * int, and these are two separate stored values that Realm does not relate.
     */
    public RealmList<ClientInsuranceInfo> realmGet$insuranceInfos();
    /**
     * invoicesCount is a boxed Integer, so its type admits null, unlike the primitive int
     * billingType.
     */
    public Integer realmGet$invoicesCount();
    public String realmGet$hashedId();
    public boolean realmGet$isWaitListClient();
    public String realmGet$referredBy();
    public Date realmGet$dateFirstSeen();
    public int realmGet$billingType();
    /**
     * Race and ethnicity entries are plain Strings in a value list, with free-form detail kept in
     * the separate String field that follows.
     */
    public RealmList<String> realmGet$raceEthnicities();
    public String realmGet$raceEthnicityDetails();
    public String realmGet$preferredLanguage();
    public DocumentsInfo realmGet$documentsInfo();
    /**
     * The setters mirror the getters above in the same order. On a managed client each write goes
     * to the database and must happen inside a write transaction, and each list setter replaces
     * the whole stored list.
     */
    public void realmSet$externalId(int value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    public void realmSet$canonicalizedName(String value);
    public void realmSet$isMinor(Boolean value);
    public void realmSet$status(String value);
    /**
     * The emails and phones setters replace the client's own link lists and leave the Email and
     * Phone objects of any ClientRelationship untouched.
     */
    public void realmSet$emails(RealmList<Email> value);
    public void realmSet$phoneRemindersFlag(int value);
    public void realmSet$phones(RealmList<Phone> value);
    public void realmSet$birthDate(Date value);
    public void realmSet$sex(String value);
    public void realmSet$gender(String value);
    public void realmSet$genderInfo(String value);
    public void realmSet$suffix(String value);
    public void realmSet$middleName(String value);
    public void realmSet$nickname(String value);
    public void realmSet$clientAdminNote(AdministrativeNote value);
    public void realmSet$note(String value);
    public void realmSet$relationshipStatus(String value);
    public void realmSet$employmentStatus(String value);
    public void realmSet$createdAt(Date value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$thisType(String value);
    public void realmSet$inActiveTreatment(boolean value);
    public void realmSet$balance(double value);
    public void realmSet$addresses(RealmList<Address> value);
    public void realmSet$clientRelationships(RealmList<ClientRelationship> value);
    public void realmSet$clinicianId(Integer value);
    public void realmSet$officeId(Integer value);
    public void realmSet$secondaryClinicianIds(RealmList<Integer> value);
    /**
     * Replaces the single ClientAccess link. Setting null only removes the link and does not
     * delete the ClientAccess object.
     */
    public void realmSet$clientAccess(ClientAccess value);
    public void realmSet$billingInfo(BillingInfo value);
    public void realmSet$grantedUsers(RealmList<String> value);
    public void realmSet$permissions(Permissions value);
    public void realmSet$insuranceInfos(RealmList<ClientInsuranceInfo> value);
    public void realmSet$invoicesCount(Integer value);
    public void realmSet$hashedId(String value);
    public void realmSet$isWaitListClient(boolean value);
    public void realmSet$referredBy(String value);
    public void realmSet$dateFirstSeen(Date value);
    public void realmSet$billingType(int value);
    public void realmSet$raceEthnicities(RealmList<String> value);
    public void realmSet$raceEthnicityDetails(String value);
    public void realmSet$preferredLanguage(String value);
    /**
     * documentsInfo is a single link like billingInfo and permissions, so setting it swaps which
     * object the client points to.
     */
    public void realmSet$documentsInfo(DocumentsInfo value);
}
