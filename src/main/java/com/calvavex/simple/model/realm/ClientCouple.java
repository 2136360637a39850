/*
 * Holds client fields as a mutable Gson payload: every field is public and also has a plain getter
 * and setter, with no validation or copying in either. Fields marked @SerializedName use the given
 * snake_case JSON key; the others take their key from the field name under whatever naming policy
 * the Gson instance uses. Most fields are boxed, so they may be null, while externalId is an int
 * and reads 0 until set.
 */
package com.calvavex.simple.model.realm;

import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder;
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ClientCouple {

    /**
     * Boxed Integer, so a billing type that was never set stays null rather than 0.
     */
    public Integer billingType;
    public Integer clinicianId;
    @SerializedName("date_first_visit") public String dateFirstSeen;
    /**
     * Primitive int with no JSON key override, so it defaults to 0 and can never be null.
     */
    public int externalId;
    public String generalNotes;
    public Boolean inActiveTreatment;
    @SerializedName("insurance_infos_attributes") public List<ClientInsuranceInfoModel> insuranceInfos;
    public Integer officeId;
    public String referredBy;

    @SerializedName("client_relationships_attributes")
    public ClientRelationshipHolder relationships;
    /**
     * Starts as Kotlin's read-only empty list, so adding to it directly throws
     * UnsupportedOperationException; assign a new list through setSecondaryClinicianIds instead.
     */
    public List<Integer> secondaryClinicianIds = CollectionsKt.emptyList();

    public final Integer getBillingType() {
        return billingType;
    }

    public final Integer getClinicianId() {
        return clinicianId;
    }

    public final String getDateFirstSeen() {
        return dateFirstSeen;
    }

    public final int getExternalId() {
        return externalId;
    }

    public final String getGeneralNotes() {
        return generalNotes;
    }

    public final Boolean getInActiveTreatment() {
        return inActiveTreatment;
    }

    public final List<ClientInsuranceInfoModel> getInsuranceInfos() {
        return insuranceInfos;
    }

    public final Integer getOfficeId() {
        return officeId;
    }

    public final String getReferredBy() {
        return referredBy;
    }

    public final ClientRelationshipHolder getRelationships() {
        return relationships;
    }

    public final List<Integer> getSecondaryClinicianIds() {
        return secondaryClinicianIds;
    }

    public final void setBillingType(Integer billingType) {
        this.billingType = billingType;
    }

    public final void setClinicianId(Integer clinicianId) {
        this.clinicianId = clinicianId;
    }

    public final void setDateFirstSeen(String dateFirstSeen) {
        this.dateFirstSeen = dateFirstSeen;
    }

    public final void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public final void setGeneralNotes(String generalNotes) {
        this.generalNotes = generalNotes;
    }

    public final void setInActiveTreatment(Boolean inActiveTreatment) {
        this.inActiveTreatment = inActiveTreatment;
    }

    public final void setInsuranceInfos(List<ClientInsuranceInfoModel> insuranceInfos) {
        this.insuranceInfos = insuranceInfos;
    }

    public final void setOfficeId(Integer officeId) {
        this.officeId = officeId;
    }

    public final void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public final void setRelationships(ClientRelationshipHolder relationships) {
        this.relationships = relationships;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through this object, and
     * passing null replaces the empty default with null.
     */
    public final void setSecondaryClinicianIds(List<Integer> secondaryClinicianIds) {
        this.secondaryClinicianIds = secondaryClinicianIds;
    }
}
