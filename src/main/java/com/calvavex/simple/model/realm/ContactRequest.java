/*
 * Describes one contact as a mutable Gson payload with its own address, email and phone groups,
 * plus a flag serialized as "_destroy" and an id sent as "id". Fields and accessors store and
 * return values as they are, with no checks.
 */
package com.calvavex.simple.model.realm;

import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder;
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder;

import com.google.gson.annotations.SerializedName;

public final class ContactRequest {

    @SerializedName("addresses_attributes") public AddressGroupHolder addresses;
    /**
     * Boxed but initialized to false, so it is only null if set to null explicitly, through the
     * setter or a JSON null.
     */
    public Boolean consentSigned = false;
    /**
     * Serialized under "_destroy"; as a primitive it is never null and defaults to false.
     */
    @SerializedName("_destroy") public boolean destroy;
    @SerializedName("emails_attributes") public EmailGroupHolder emails;
    /**
     * Boxed Integer under the key "id", so it can stay null, unlike the int id of ClientRequest
     * which defaults to 0.
     */
    @SerializedName("id") public Integer externalId;
    public String firstName;
    public String generalNotes;
    public String lastName;
    @SerializedName("phones_attributes") public PhoneGroupHolder phones;
    public String relationship;
    /**
     * Free-form string; no set of allowed values is enforced here.
     */
    public String type;

    public final AddressGroupHolder getAddresses() {
        return addresses;
    }

    public final Boolean getConsentSigned() {
        return consentSigned;
    }

    public final boolean getDestroy() {
        return destroy;
    }

    public final EmailGroupHolder getEmails() {
        return emails;
    }

    public final Integer getExternalId() {
        return externalId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getGeneralNotes() {
        return generalNotes;
    }

    public final String getLastName() {
        return lastName;
    }

    public final PhoneGroupHolder getPhones() {
        return phones;
    }

    public final String getRelationship() {
        return relationship;
    }

    public final String getType() {
        return type;
    }

    public final void setAddresses(AddressGroupHolder addresses) {
        this.addresses = addresses;
    }

    public final void setConsentSigned(Boolean consentSigned) {
        this.consentSigned = consentSigned;
    }

    /**
     * Setting true only changes the "_destroy" value written out; nothing in this class acts on
     * it.
     */
    public final void setDestroy(boolean destroy) {
        this.destroy = destroy;
    }

    public final void setEmails(EmailGroupHolder emails) {
        this.emails = emails;
    }

    public final void setExternalId(Integer externalId) {
        this.externalId = externalId;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setGeneralNotes(String generalNotes) {
        this.generalNotes = generalNotes;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setPhones(PhoneGroupHolder phones) {
        this.phones = phones;
    }

    public final void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
