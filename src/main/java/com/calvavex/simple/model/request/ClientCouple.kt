/*
 * Couple-client request body that CoupleRequest wraps, with Gson mapping the annotated fields to
 * their JSON keys. Relationships and insurance infos go under keys ending in _attributes, so child
 * records travel in the same body. Most fields are nullable, but status and externalId always
 * carry a value.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel

class ClientCouple {
    var clinicianId: Int? = null
    @SerializedName("date_first_visit")
    var dateFirstSeen: String? = null
    @SerializedName("client_relationships_attributes")
    var relationships: ClientRelationshipHolder? = null
    var billingType: Int? = null
    var generalNotes: String? = null
    var inActiveTreatment: Boolean? = null
    var officeId: Int? = null
    /**
     * Defaults to the ACTIVE status string, so an untouched instance still sends a status.
     */
    var status: String = ClientStatus.ACTIVE.status
    var referredBy: String? = null
    var externalId: Int = 0
    @SerializedName("insurance_infos_attributes")
    var insuranceInfos: List<ClientInsuranceInfoModel>? = null
    /**
     * Starts as an empty list rather than null, though callers may still assign null.
     */
    var secondaryClinicianIds: List<Int>? = listOf()
}
