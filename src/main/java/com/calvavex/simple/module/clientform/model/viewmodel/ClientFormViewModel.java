/*
 * Mutable, Java-serializable state for a client form: the person's name, type, clinicians, office,
 * contact groups, relationships, insurance entries, demographics and validation errors, each in a
 * field with a getter and setter. Most collection and holder fields start with a fresh non-null
 * value, and their setters pass the new value to i_2.d before assigning it. Fields that start null
 * (clinician, office, secondaryClinician, billingType, canonicalizedName) are set without that
 * call. The derived queries isClient, isContact, isCouple and contactName read thisType or the
 * name holder at call time, so they follow any later setter call.
 */
package com.calvavex.simple.module.clientform.model.viewmodel;

import com.calvavex.simple.model.BillingType;
import com.calvavex.simple.model.realm.Office;
import com.calvavex.simple.module.clientform.model.ClientFormError;
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormIntakeSwitcherHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder;
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder;
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.EmergencyContactGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder;
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel;

import app.common.clientform.util.name.format.ClientNameFormatter;

import j.v.c.i_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Java serialization writes every non-transient field reachable from here. A new field's type must
 * therefore be Serializable, or the field must be transient, or writing fails once that field is
 * non-null.
 */
public final class ClientFormViewModel implements Serializable {
    public String canonicalizedName;
    public ClientFormSecondaryCliniciansHolder secondaryClinician;
    /**
     * These three flags are independent of thisType. isClientForCouple is not what isCouple()
     * reports, and nothing in this class sets any of them from another.
     */
    public boolean isRelationship = false;
    public boolean isClientForCouple = false;
    public boolean showRemoveRelationship = false;
    public BillingType billingType;
    /**
     * Defaults to 0 until set, since it is a primitive with no initializer.
     */
    public int externalId;

    public ClientFormViewModel() {
    }

    public ClientFormNameHolder clientFormNameHolder = new ClientFormNameHolder(null, null, null, null, null, 31, null);
    public ClientFormClinicianHolder clinician;
    public Office office;
    /**
     * This getter and the other collection getters return the stored object itself. Callers that
     * add to it change this view model without any setter call.
     */
    public ArrayList<Integer> originSecondaryClinicianIds = new ArrayList<>();
    public int originClinicianId;
    public boolean emergencyContact;
    /**
     * Every instance starts as ADULT, so isClient() returns true until setThisType changes it.
     */
    public ThisType thisType = ThisType.ADULT;
    public ArrayList<ClientInsuranceInfoModel> insuranceInfos = new ArrayList<>();
    /**
     * Mask 8191 sets all thirteen bits of the demographic holder's mask constructor. This gives
     * the same all-null, false state as its no-arg constructor.
     */
    public ClientFormDemographicInfoHolder clientFormDemographicInfoHolder = new ClientFormDemographicInfoHolder(null, null, null, null, null, null, null, null, null, null, null, null, false, 8191, null);
    public PhoneGroupHolder phones = new PhoneGroupHolder(null, 1, null);
    public EmailGroupHolder emails = new EmailGroupHolder(null, 1, null);
    public AddressGroupHolder addresses = new AddressGroupHolder(null, 1, null);
    public EmergencyContactGroupHolder contacts = new EmergencyContactGroupHolder();
    /**
     * relationships and hiddenRelationships start as two separate instances built the same way, so
     * adding to one does not change the other.
     */
    public ClientRelationshipHolder relationships = new ClientRelationshipHolder(null, 1, null);
    public ClientRelationshipHolder hiddenRelationships = new ClientRelationshipHolder(null, 1, null);
    public ClientFormIntakeSwitcherHolder intakeSwitcher = new ClientFormIntakeSwitcherHolder(Boolean.TRUE, false, 2, null);
    /**
     * Starts empty. The setter replaces the list object rather than merging into it.
     */
    public List<ClientFormError> errors = new ArrayList<>();
    /**
     * Both states start null, so code reading either side has to allow for null until
     * setCoupleRelationship supplies a pair.
     */
    public Pair<ClientFormRelationshipState, ClientFormRelationshipState> coupleRelationship = new Pair<>(null, null);
    public String relationshipName = "";

    public final ClientFormNameHolder getClientFormNameHolder() {
        return this.clientFormNameHolder;
    }

    public final void setClientFormNameHolder(ClientFormNameHolder clientFormNameHolder) {
        i_2.d(clientFormNameHolder, "<set-?>");
        this.clientFormNameHolder = clientFormNameHolder;
    }

    public final ClientFormClinicianHolder getClinician() {
        return this.clinician;
    }

    public final void setClinician(ClientFormClinicianHolder clinician) {
        this.clinician = clinician;
    }

    public final Office getOffice() {
        return this.office;
    }

    public final void setOffice(Office office) {
        this.office = office;
    }

    public final ArrayList<Integer> getOriginSecondaryClinicianIds() {
        return this.originSecondaryClinicianIds;
    }

    public final void setOriginSecondaryClinicianIds(ArrayList<Integer> originSecondaryClinicianIds) {
        i_2.d(originSecondaryClinicianIds, "<set-?>");
        this.originSecondaryClinicianIds = originSecondaryClinicianIds;
    }

    public final int getOriginClinicianId() {
        return this.originClinicianId;
    }

    public final void setOriginClinicianId(int originClinicianId) {
        this.originClinicianId = originClinicianId;
    }

    public final boolean getEmergencyContact() {
        return this.emergencyContact;
    }

    public final void setEmergencyContact(boolean emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public final boolean isRelationship() {
        return this.isRelationship;
    }

    public final void setRelationship(boolean isRelationship) {
        this.isRelationship = isRelationship;
    }

    public final boolean isClientForCouple() {
        return this.isClientForCouple;
    }

    public final void setClientForCouple(boolean isClientForCouple) {
        this.isClientForCouple = isClientForCouple;
    }

    public final ThisType getThisType() {
        return this.thisType;
    }

    public final void setThisType(ThisType thisType) {
        i_2.d(thisType, "<set-?>");
        this.thisType = thisType;
    }

    public final ClientFormSecondaryCliniciansHolder getSecondaryClinician() {
        return this.secondaryClinician;
    }

    public final void setSecondaryClinician(ClientFormSecondaryCliniciansHolder secondaryClinician) {
        this.secondaryClinician = secondaryClinician;
    }

    public final ArrayList<ClientInsuranceInfoModel> getInsuranceInfos() {
        return this.insuranceInfos;
    }

    public final void setInsuranceInfos(ArrayList<ClientInsuranceInfoModel> insuranceInfos) {
        i_2.d(insuranceInfos, "<set-?>");
        this.insuranceInfos = insuranceInfos;
    }

    public final ClientFormDemographicInfoHolder getClientFormDemographicInfoHolder() {
        return this.clientFormDemographicInfoHolder;
    }

    /**
     * The holder is shared by reference. Changes made through the object passed in, or through the
     * one getClientFormDemographicInfoHolder returns, are seen here without another setter call.
     */
    public final void setClientFormDemographicInfoHolder(ClientFormDemographicInfoHolder clientFormDemographicInfoHolder) {
        i_2.d(clientFormDemographicInfoHolder, "<set-?>");
        this.clientFormDemographicInfoHolder = clientFormDemographicInfoHolder;
    }

    public final PhoneGroupHolder getPhones() {
        return this.phones;
    }

    public final void setPhones(PhoneGroupHolder phones) {
        i_2.d(phones, "<set-?>");
        this.phones = phones;
    }

    public final EmailGroupHolder getEmails() {
        return this.emails;
    }

    public final void setEmails(EmailGroupHolder emails) {
        i_2.d(emails, "<set-?>");
        this.emails = emails;
    }

    public final AddressGroupHolder getAddresses() {
        return this.addresses;
    }

    public final void setAddresses(AddressGroupHolder addresses) {
        i_2.d(addresses, "<set-?>");
        this.addresses = addresses;
    }

    public final EmergencyContactGroupHolder getContacts() {
        return this.contacts;
    }

    public final void setContacts(EmergencyContactGroupHolder contacts) {
        i_2.d(contacts, "<set-?>");
        this.contacts = contacts;
    }

    public final ClientRelationshipHolder getRelationships() {
        return this.relationships;
    }

    public final void setRelationships(ClientRelationshipHolder relationships) {
        i_2.d(relationships, "<set-?>");
        this.relationships = relationships;
    }

    public final ClientRelationshipHolder getHiddenRelationships() {
        return this.hiddenRelationships;
    }

    public final void setHiddenRelationships(ClientRelationshipHolder hiddenRelationships) {
        i_2.d(hiddenRelationships, "<set-?>");
        this.hiddenRelationships = hiddenRelationships;
    }

    public final ClientFormIntakeSwitcherHolder getIntakeSwitcher() {
        return this.intakeSwitcher;
    }

    public final void setIntakeSwitcher(ClientFormIntakeSwitcherHolder intakeSwitcher) {
        i_2.d(intakeSwitcher, "<set-?>");
        this.intakeSwitcher = intakeSwitcher;
    }

    public final List<ClientFormError> getErrors() {
        return this.errors;
    }

    public final void setErrors(List<ClientFormError> errors) {
        i_2.d(errors, "<set-?>");
        this.errors = errors;
    }

    public final Pair<ClientFormRelationshipState, ClientFormRelationshipState> getCoupleRelationship() {
        return this.coupleRelationship;
    }

    public final void setCoupleRelationship(Pair<ClientFormRelationshipState, ClientFormRelationshipState> coupleRelationship) {
        i_2.d(coupleRelationship, "<set-?>");
        this.coupleRelationship = coupleRelationship;
    }

    public final String getRelationshipName() {
        return this.relationshipName;
    }

    public final void setRelationshipName(String relationshipName) {
        i_2.d(relationshipName, "<set-?>");
        this.relationshipName = relationshipName;
    }

    public final int getExternalId() {
        return this.externalId;
    }

    public final void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public final BillingType getBillingType() {
        return this.billingType;
    }

    public final void setBillingType(BillingType billingType) {
        this.billingType = billingType;
    }

    public final String getCanonicalizedName() {
        return this.canonicalizedName;
    }

    public final void setCanonicalizedName(String canonicalizedName) {
        this.canonicalizedName = canonicalizedName;
    }

    /**
     * ADULT and MINOR both count as a client, while CONTACT and COUPLE do not. The three checks
     * test disjoint values, so at most one of isClient, isContact and isCouple is true for a given
     * thisType.
     */
    public final boolean isClient() {
        return this.thisType == ThisType.ADULT || this.thisType == ThisType.MINOR;
    }

    public final boolean isContact() {
        return this.thisType == ThisType.CONTACT;
    }

    /**
     * Derived from thisType. The isClientForCouple field and the demographic holder's isCouple
     * flag are stored separately, and this method neither reads nor updates them.
     */
    public final boolean isCouple() {
        return this.thisType == ThisType.COUPLE;
    }

    public final boolean getShowRemoveRelationship() {
        return this.showRemoveRelationship;
    }

    public final void setShowRemoveRelationship(boolean showRemoveRelationship) {
        this.showRemoveRelationship = showRemoveRelationship;
    }

    /**
     * Formats whatever name holder is current at call time. Nothing is cached, so
     * setClientFormNameHolder affects the next call.
     */
    public final String contactName() {
        return ClientNameFormatter.formatName(this.clientFormNameHolder);
    }
}
