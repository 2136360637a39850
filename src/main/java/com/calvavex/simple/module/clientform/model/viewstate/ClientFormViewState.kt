/*
 * Gathers all the mutable state of one client form into a single Serializable object: name,
 * demographics, contact groups, relationships, clinicians, billing, insurance, office, status and
 * validation errors. The predicates at the end classify the form by thisType and clientStatus. The
 * name parts live in ClientFormNameViewState, and contactName formats them through
 * contactFullName.
 */
package com.calvavex.simple.module.clientform.model.viewstate

import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.calvavex.simple.module.clientform.util.contactFullName
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientFormIntakeSwitcherHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmergencyContactGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel

import java.io.Serializable
import java.util.ArrayList

class ClientFormViewState : Serializable {
    /**
     * Defaults to 0 until the owner of this state sets it.
     */
    var originClinicianId: Int = 0
    var originSecondaryClinicianIds: ArrayList<Int> = arrayListOf()
    /**
     * A fresh state starts as ADULT, so isClient is true until the type is changed.
     */
    var thisType: ThisType = ThisType.ADULT
    /**
     * client or contact name
     */
    var clientFormNameViewState: ClientFormNameViewState = ClientFormNameViewState()
    var clientFormDemographicInfoHolder: ClientFormDemographicInfoHolder = ClientFormDemographicInfoHolder()
    var phones: PhoneGroupHolder = PhoneGroupHolder()
    var emails: EmailGroupHolder = EmailGroupHolder()
    var addresses: AddressGroupHolder = AddressGroupHolder()
    var contacts: EmergencyContactGroupHolder = EmergencyContactGroupHolder()
    var relationships: ClientRelationshipHolder = ClientRelationshipHolder()
    var hiddenRelationships: ClientRelationshipHolder = ClientRelationshipHolder()
    var intakeSwitcher: ClientFormIntakeSwitcherHolder = ClientFormIntakeSwitcherHolder(true)
    /**
     * Both clinician holders stay null until set; getAllAvailableSecondaryClinicians reads them
     * with safe calls, so null means no primary to exclude and no preselected secondaries.
     */
    var clinician: ClientFormClinicianHolder? = null
    var secondaryClinician: ClientFormSecondaryCliniciansHolder? = null
    var billingType: BillingType? = null
    var insuranceInfos: ArrayList<ClientInsuranceInfoModel> = arrayListOf<ClientInsuranceInfoModel>()
    var office: Office? = null
    /**
     * When null, both isProspectiveOrArchivedStatus and isActiveStatus return false.
     */
    var clientStatus: ClientStatus? = null
    var externalId: Int = 0
    // Couple
    var coupleRelationship: Pair<ClientFormRelationshipViewState?, ClientFormRelationshipViewState?> = Pair(null, null)
    var isClientForCouple: Boolean = false

    /**
     * Starts as an empty list.
     */
    var errors: List<ClientFormError> = arrayListOf()
    var isRelationship: Boolean = false

    var emergencyContact: Boolean = false
    var showRemoveRelationship: Boolean = false

    var relationshipName: String = ""
    var canonicalizedName: String? = null

    fun contactName(): String {
        return clientFormNameViewState.contactFullName()
    }

    /**
     * True only for ADULT and MINOR, so a COUPLE or CONTACT form is not a client here.
     */
    fun isClient(): Boolean {
        return (thisType == ThisType.ADULT || thisType == ThisType.MINOR)
    }

    fun isContact() = thisType == ThisType.CONTACT

    fun isCouple() = thisType == ThisType.COUPLE

    /**
     * True for PROSPECTIVE and ARCHIVED; ACTIVE, INACTIVE and a null status give false, so an
     * INACTIVE client passes neither this check nor isActiveStatus.
     */
    fun isProspectiveOrArchivedStatus(): Boolean {
        return when (this.clientStatus) {
            ClientStatus.PROSPECTIVE -> return true
            ClientStatus.ARCHIVED -> return true
            else -> false
        }
    }

    /**
     * Only ACTIVE gives true; every other status, including null, gives false.
     */
    fun isActiveStatus(): Boolean {
        return when (this.clientStatus) {
            ClientStatus.ACTIVE -> return true
            else -> false
        }
    }
}
