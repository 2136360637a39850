/*
 * Request body for one client, with Gson annotations where JSON keys differ from field names.
 * Phone, email, address and relationship holders, insurance infos and ContactRequest entries go
 * under keys ending in _attributes, so one body carries the client and its child records. Non-null
 * fields such as status, billingType, inActiveTreatment and balance always hold a value, falling
 * back to their declared defaults.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel

class ClientRequest {

    /**
     * Sent as id; stays 0 unless assigned.
     */
    @SerializedName("id")
    var externalId: Int = 0
    var officeId: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var clinicianId: Int? = null
    var middleName: String? = null
    var suffix: String? = null
    var nickname: String? = null
    var sex: String? = null
    var genderInfo: String? = null
    @SerializedName("date_first_visit")
    var dateFirstSeen: String? = null
    var isMinor: Boolean? = null
    var birthDate: String? = null
    var status: String = ClientStatus.ACTIVE.status
    var raceEthnicities: List<String>? = null
    var raceEthnicityDetails: String? = null
    var relationshipStatus: String? = null
    var employmentStatus: String? = null
    var preferredLanguage: String? = null
    var billingType: Int = 0
    @SerializedName("insurance_infos_attributes")
    var insuranceInfos: List<ClientInsuranceInfoModel>? = null
    var referredBy: String? = null
    var generalNotes: String? = null
    var inActiveTreatment: Boolean = false

    @SerializedName("phones_attributes")
    var phones: PhoneGroupHolder? = null

    @SerializedName("emails_attributes")
    var emails: EmailGroupHolder? = null

    @SerializedName("addresses_attributes")
    var addresses: AddressGroupHolder? = null

    /**
     * Carries only document ids, not the documents themselves.
     */
    @SerializedName("practice_consent_document_ids")
    var signedDocuments: List<Int>? = null

    @SerializedName("client_relationships_attributes")
    var relationships: ClientRelationshipHolder? = null

    /**
     * Each entry holds its own _destroy flag, so one list can mix kept and flagged contacts.
     */
    @SerializedName("contacts_attributes")
    var contacts: List<ContactRequest>? = null

    var balance: Double = 0.0

    /**
     * Empty by default rather than null.
     */
    var secondaryClinicianIds: List<Int>? = listOf()
}
