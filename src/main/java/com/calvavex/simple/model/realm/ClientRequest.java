/*
 * Carries the full set of client fields as a mutable Gson payload, including nested groups for
 * addresses, emails, phones, contacts, insurance and relationships. Each field is public and
 * mirrored by a getter and setter that store and return references as they are, so lists and
 * holders are shared with the caller. @SerializedName fixes the JSON key where the field name
 * differs, such as externalId sent as "id" and signedDocuments as "practice_consent_document_ids";
 * other keys follow the Gson naming policy. Primitive fields can never be null and start at zero
 * or false, while boxed and reference fields start null.
 */
package com.calvavex.simple.model.realm;

import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder;
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ClientRequest {

    @SerializedName("addresses_attributes") public AddressGroupHolder addresses;
    /**
     * A primitive double that defaults to 0.0 and cannot be null.
     */
    public double balance;
    /**
     * Primitive int here, so an unset billing type reads 0 and cannot be left out as null the way
     * a boxed value can.
     */
    public int billingType;
    /**
     * Plain string; this class neither parses nor checks the date format, and the same holds for
     * dateFirstSeen.
     */
    public String birthDate;
    public Integer clinicianId;
    /**
     * Each entry is a ContactRequest serialized in place under this key; the list stays null until
     * set.
     */
    @SerializedName("contacts_attributes") public List<ContactRequest> contacts;
    @SerializedName("date_first_visit") public String dateFirstSeen;
    @SerializedName("emails_attributes") public EmailGroupHolder emails;
    public String employmentStatus;
    /**
     * Sent under the JSON key "id"; as an int it is 0 until set.
     */
    @SerializedName("id") public int externalId;
    public String firstName;
    public String genderInfo;
    public String generalNotes;
    /**
     * Primitive boolean, so it reads false until set.
     */
    public boolean inActiveTreatment;
    @SerializedName("insurance_infos_attributes") public List<ClientInsuranceInfoModel> insuranceInfos;
    /**
     * Boxed Boolean that may be null; its getter is isMinor() and its setter setMinor, and the
     * field name itself supplies the JSON key.
     */
    public Boolean isMinor;
    public String lastName;
    public String middleName;
    public String nickname;
    public Integer officeId;
    @SerializedName("phones_attributes") public PhoneGroupHolder phones;
    public String preferredLanguage;
    /**
     * No default, so this list is null until set, unlike secondaryClinicianIds.
     */
    public List<String> raceEthnicities;
    public String raceEthnicityDetails;
    public String referredBy;
    public String relationshipStatus;
    @SerializedName("client_relationships_attributes") public ClientRelationshipHolder relationships;
    public String sex;
    /**
     * Serialized as "practice_consent_document_ids", so it holds integer ids rather than document
     * objects.
     */
    @SerializedName("practice_consent_document_ids") public List<Integer> signedDocuments;
    public String suffix;
    /**
     * Starts as Kotlin's read-only empty list; replace it through the setter rather than adding to
     * it, which throws UnsupportedOperationException.
     */
    public List<Integer> secondaryClinicianIds = CollectionsKt.emptyList();

    public final AddressGroupHolder getAddresses() {
        return addresses;
    }

    public final double getBalance() {
        return balance;
    }

    public final int getBillingType() {
        return billingType;
    }

    public final String getBirthDate() {
        return birthDate;
    }

    public final Integer getClinicianId() {
        return clinicianId;
    }

    public final List<ContactRequest> getContacts() {
        return contacts;
    }

    public final String getDateFirstSeen() {
        return dateFirstSeen;
    }

    public final EmailGroupHolder getEmails() {
        return emails;
    }

    public final String getEmploymentStatus() {
        return employmentStatus;
    }

    public final int getExternalId() {
        return externalId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getGenderInfo() {
        return genderInfo;
    }

    public final String getGeneralNotes() {
        return generalNotes;
    }

    /**
     * Returns the primitive, so callers get false rather than null when nothing was set.
     */
    public final boolean getInActiveTreatment() {
        return inActiveTreatment;
    }

    public final List<ClientInsuranceInfoModel> getInsuranceInfos() {
        return insuranceInfos;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getMiddleName() {
        return middleName;
    }

    public final String getNickname() {
        return nickname;
    }

    public final Integer getOfficeId() {
        return officeId;
    }

    public final PhoneGroupHolder getPhones() {
        return phones;
    }

    public final String getPreferredLanguage() {
        return preferredLanguage;
    }

    public final List<String> getRaceEthnicities() {
        return raceEthnicities;
    }

    public final String getRaceEthnicityDetails() {
        return raceEthnicityDetails;
    }

    public final String getReferredBy() {
        return referredBy;
    }

    public final String getRelationshipStatus() {
        return relationshipStatus;
    }

    public final ClientRelationshipHolder getRelationships() {
        return relationships;
    }

    public final List<Integer> getSecondaryClinicianIds() {
        return secondaryClinicianIds;
    }

    public final String getSex() {
        return sex;
    }

    public final List<Integer> getSignedDocuments() {
        return signedDocuments;
    }

    public final String getSuffix() {
        return suffix;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it, for example in an if condition, throws
     * NullPointerException when nothing was set.
     */
    public final Boolean isMinor() {
        return isMinor;
    }

    public final void setAddresses(AddressGroupHolder addresses) {
        this.addresses = addresses;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final void setBillingType(int billingType) {
        this.billingType = billingType;
    }

    public final void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public final void setClinicianId(Integer clinicianId) {
        this.clinicianId = clinicianId;
    }

    /**
     * Stores the list reference itself, so ContactRequest entries added to it afterward become
     * part of this request.
     */
    public final void setContacts(List<ContactRequest> contacts) {
        this.contacts = contacts;
    }

    public final void setDateFirstSeen(String dateFirstSeen) {
        this.dateFirstSeen = dateFirstSeen;
    }

    public final void setEmails(EmailGroupHolder emails) {
        this.emails = emails;
    }

    public final void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public final void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setGenderInfo(String genderInfo) {
        this.genderInfo = genderInfo;
    }

    public final void setGeneralNotes(String generalNotes) {
        this.generalNotes = generalNotes;
    }

    public final void setInActiveTreatment(boolean inActiveTreatment) {
        this.inActiveTreatment = inActiveTreatment;
    }

    public final void setInsuranceInfos(List<ClientInsuranceInfoModel> insuranceInfos) {
        this.insuranceInfos = insuranceInfos;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * Named setMinor to pair with isMinor(); the field keeps the name isMinor.
     */
    public final void setMinor(Boolean isMinor) {
        this.isMinor = isMinor;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOfficeId(Integer officeId) {
        this.officeId = officeId;
    }

    public final void setPhones(PhoneGroupHolder phones) {
        this.phones = phones;
    }

    public final void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public final void setRaceEthnicities(List<String> raceEthnicities) {
        this.raceEthnicities = raceEthnicities;
    }

    public final void setRaceEthnicityDetails(String raceEthnicityDetails) {
        this.raceEthnicityDetails = raceEthnicityDetails;
    }

    public final void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public final void setRelationshipStatus(String relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public final void setRelationships(ClientRelationshipHolder relationships) {
        this.relationships = relationships;
    }

    /**
     * Stores the given list by reference; passing null replaces the empty default with null.
     */
    public final void setSecondaryClinicianIds(List<Integer> secondaryClinicianIds) {
        this.secondaryClinicianIds = secondaryClinicianIds;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Stores the list by reference, so changes the caller makes to it later are serialized too.
     */
    public final void setSignedDocuments(List<Integer> signedDocuments) {
        this.signedDocuments = signedDocuments;
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
