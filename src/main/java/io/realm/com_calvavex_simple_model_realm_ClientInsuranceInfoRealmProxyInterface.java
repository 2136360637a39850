/*
 * Declares the Realm accessor pairs for an insurance info record, with every realmGet$ getter
 * listed first and the matching realmSet$ setters after them in the same field order. Most fields
 * are String or Date columns. A handful use boxed Integer or Double types, which admit null,
 * unlike the primitive int ids. The documents field links to a list of ClientInsuranceDocument
 * objects rather than holding values.
 */
package io.realm;

import com.calvavex.simple.model.realm.ClientInsuranceDocument;

import java.util.Date;

public interface com_calvavex_simple_model_realm_ClientInsuranceInfoRealmProxyInterface {
    /**
     * externalId and clientId are primitive ints, so a read always yields a number and never null.
     */
    public int realmGet$externalId();
    public int realmGet$clientId();
    public String realmGet$employeerSchool();
    public String realmGet$fax();
    public String realmGet$groupId();
    /**
     * insuranceProviderNameId is a boxed Integer, so its type admits null, while the provider's
     * name with payer id is kept as a separate String field.
     */
    public Integer realmGet$insuranceProviderNameId();
    public String realmGet$insuranceProviderNameWithPayerId();
    /**
     * coPay and deductible are boxed Doubles, so their types admit null as well as any binary
     * floating-point amount.
     */
    public Double realmGet$coPay();
    public Double realmGet$deductible();
    public String realmGet$insuredAddress();
    public String realmGet$insuredCity();
    /**
     * Unlike createdAt and updatedAt, the insured's date of birth is held as a String, so no Date
     * conversion or time zone applies to it.
     */
    public String realmGet$insuredDob();
    public String realmGet$insuredFname();
    public String realmGet$insuredMname();
    public String realmGet$insuredLname();
    public String realmGet$insuredGender();
    public String realmGet$insuredSex();
    public String realmGet$insuredState();
    public String realmGet$insuredZip();
    public String realmGet$memberId();
    public String realmGet$phone();
    public String realmGet$planId();
    public String realmGet$type();
    public Date realmGet$updatedAt();
    public Date realmGet$createdAt();
    public Integer realmGet$insuredRelation();
    public String realmGet$responsibilityType();
    /**
     * On a managed object the returned RealmList is live, so adding or removing elements changes
     * the stored links, which Realm allows only inside a write transaction.
     */
    public RealmList<ClientInsuranceDocument> realmGet$documents();
    public String realmGet$paymentsTo();
    public String realmGet$insuredPhone();
    public Integer realmGet$practiceId();
    public String realmGet$insuredAddress2();
    /**
     * Setters mirror the getters above field for field, and on a managed object Realm accepts any
     * of these writes only within an open write transaction.
     */
    public void realmSet$externalId(int value);
    public void realmSet$clientId(int value);
    public void realmSet$employeerSchool(String value);
    public void realmSet$fax(String value);
    public void realmSet$groupId(String value);
    public void realmSet$insuranceProviderNameId(Integer value);
    public void realmSet$insuranceProviderNameWithPayerId(String value);
    public void realmSet$coPay(Double value);
    public void realmSet$deductible(Double value);
    public void realmSet$insuredAddress(String value);
    public void realmSet$insuredCity(String value);
    public void realmSet$insuredDob(String value);
    public void realmSet$insuredFname(String value);
    public void realmSet$insuredMname(String value);
    public void realmSet$insuredLname(String value);
    public void realmSet$insuredGender(String value);
    public void realmSet$insuredSex(String value);
    public void realmSet$insuredState(String value);
    public void realmSet$insuredZip(String value);
    public void realmSet$memberId(String value);
    public void realmSet$phone(String value);
    public void realmSet$planId(String value);
    public void realmSet$type(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$createdAt(Date value);
    public void realmSet$insuredRelation(Integer value);
    public void realmSet$responsibilityType(String value);
    /**
     * Replaces the whole linked document list at once rather than appending to it.
     */
    public void realmSet$documents(RealmList<ClientInsuranceDocument> value);
    public void realmSet$paymentsTo(String value);
    public void realmSet$insuredPhone(String value);
    public void realmSet$practiceId(Integer value);
    public void realmSet$insuredAddress2(String value);
}
