/*
 * Keeps one mutable client form state and pushes it to subscribers through a BehaviorSubject each
 * time updateState changes it. build has to run before anything else, because every other method
 * reads the lateinit state it sets. updateState applies only the arguments that are not null,
 * recomputes whether intake is available, and then emits the state. isValid and localValidation
 * check required names and the couple and minor rules on the device. fillHttpErrors parses a
 * server error body and attaches each error to the matching phone, email, address, contact,
 * insurance or relationship item, and resetAllErrors clears those per-item errors again.
 */
package com.calvavex.simple.module.clientform.model

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormNameViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.model.viewstate.ContactViewState
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.model.viewstate.getAllAvailableSecondaryClinicians
import com.calvavex.simple.module.clientform.util.ErrorStringBuilder
import com.calvavex.simple.module.clientform.util.canViewBilling
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder
import com.calvavex.simple.module.clientform.view.adapter.DocumentGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import logging.AppLogger
import app.settings.AppSettings2
import java.security.InvalidParameterException

class ClientFormStateManager(val dao: DataAccessProvider, val mapperyHolder: MapperyHolder, val preferenceRepository: AppSettings2, val user: User, private val clientFormValidator: ErrorStringBuilder) {

    /**
     * Resolved once at construction from the user, and compared by externalId in
     * invalidateIntakeAvailability.
     */
    private val defaultClinician = user.defaultClinician()
    /**
     * A BehaviorSubject replays the most recent state to each new subscriber, so a screen that
     * subscribes late still gets the current form.
     */
    val source: BehaviorSubject<Notification<ClientFormViewState>> = BehaviorSubject.create()
    /**
     * Reading this before build has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var clientFormViewState: ClientFormViewState
    lateinit var initialRelationships: ArrayList<ClientFormRelationshipViewState>

    /**
     * Only onNext notifications pass the filter, so subscribers get states and never error or
     * complete signals.
     */
    fun source(): Observable<ClientFormViewState> = source
            .filter {
                it.isOnNext
            }.map {
                it.value
            }


    /**
     * True only for a new client (externalId below 1) when the user can view billing, both
     * partners are present and neither has billing delegation. If either partner is null this
     * returns false, and isCoupleWithoutContacts reports that case instead.
     */
    private fun isCoupleWithoutBilling(): Boolean {
        val first = clientFormViewState.coupleRelationship.first
        val second = clientFormViewState.coupleRelationship.second
        return user.canViewBilling() && clientFormViewState.externalId < 1 && (first != null && !first.billingDelegation) && (second != null && !second.billingDelegation)
    }

    /**
     * True for a new couple client when either partner slot is still empty.
     */
    private fun isCoupleWithoutContacts(): Boolean {
        return clientFormViewState.externalId < 1 && (clientFormViewState.coupleRelationship.first == null || clientFormViewState.coupleRelationship.second == null)
    }

    /**
     * A new minor needs at least one relationship, and a null list counts as empty.
     */
    private fun isMinorWithoutContacts(): Boolean {
        return clientFormViewState.externalId < 1 && clientFormViewState.thisType == ThisType.MINOR && clientFormViewState.relationships.itemsList.isNullOrEmpty()
    }

    /**
     * Intake is enabled when the primary clinician is the user's default clinician, or when the
     * default clinician's id is in the secondary list. Example: primary 5, default 7, secondary
     * [7] gives true; a null secondary holder gives false.
     */
    private fun invalidateIntakeAvailability() {
        val intakeSwitcher = clientFormViewState.intakeSwitcher
        val clinician = clientFormViewState.clinician
        intakeSwitcher.intakeEnabled = when {
            clinician != null && defaultClinician.externalId == clinician.externalId -> {
                true
            }
            else -> {
                clientFormViewState.secondaryClinician?.secondaryClinicians?.contains(defaultClinician.externalId) == true
            }
        }
    }

    /**
     * Null-safe, so it can take a couple partner slot that is still empty. It clears the
     * relationship's own errors and those on its related client's phones, emails and addresses.
     */
    private fun resetRelationshipErrors(relationship: ClientFormRelationshipViewState?) {
        relationship?.errors = arrayListOf()
        relationship?.relatedClientAttributes?.phones?.itemsList?.forEach {
            it.error = null
        }
        relationship?.relatedClientAttributes?.emails?.itemsList?.forEach {
            it.error = null
        }
        relationship?.relatedClientAttributes?.addresses?.itemsList?.forEach {
            it.errors = arrayListOf()
        }
    }

    /**
     * Calling it again replaces both the state and the initial relationships.
     */
    fun build(clientFormViewState: ClientFormViewState, initialRelationships: ArrayList<ClientFormRelationshipViewState>) {
        try {
            this.clientFormViewState = clientFormViewState
            this.initialRelationships = initialRelationships
        } catch (e: IllegalStateException) {
            AppLogger.d(e, "Already initialized")
        }
    }

    /**
     * The parsed list replaces the form-level errors. Each error is then routed by its name and
     * index to an item, which makes that item show it. Unknown names stay only in the form-level
     * list. An index beyond the item list makes get throw. The method returns true whenever it
     * completes.
     */
    fun fillHttpErrors(errorBody: String): Boolean {
        val errors = clientFormValidator.findErrors(errorBody)
        clientFormViewState.errors = errors
        for (error in errors) {
            // Null entries in the parsed list are skipped.
            error ?: continue
            when (error.name) {
                "insurance_infos" -> {
                    // Insurance entries are indexed directly, so this path has no null check on
                    // the item.
                    val information: ClientInsuranceInfoModel = clientFormViewState.insuranceInfos[error.index]
                    information.errors.add(error)
                }
                "phones" -> {
                    clientFormViewState.phones.itemsList?.get(error.index)?.error = error
                }
                "emails" -> {
                    clientFormViewState.emails.itemsList?.get(error.index)?.error = error
                }
                "addresses" -> {
                    clientFormViewState.addresses.itemsList?.get(error.index)?.errors?.add(error)
                }
                "contacts" -> {
                    val contactModel = clientFormViewState.contacts.itemsList?.get(error.index)
                    contactModel?.errors?.add(error)
                    // A nested error names a sub-item of the same contact. For example, contacts
                    // index 1 with a nested phones index 0 marks the first phone of the second
                    // contact.
                    error.error?.let {
                        when (it.name) {
                            "phones" -> {
                                contactModel?.phones?.itemsList?.get(it.index)?.error = it
                            }
                            "emails" -> {
                                contactModel?.emails?.itemsList?.get(it.index)?.error = it
                            }
                            "addresses" -> {
                                contactModel?.addresses?.itemsList?.get(it.index)?.errors?.add(it)
                            }
                        }
                    }
                }
                "client_relationships" -> {
                    // For couples the index picks a partner: 0 is the first, 1 is the second. Any
                    // other index gives null, so the error stays only in the form-level list.
                    val client: ClientFormRelationshipViewState? = if (clientFormViewState.thisType == ThisType.COUPLE) {
                        when (error.index) {
                            0 -> clientFormViewState.coupleRelationship.first
                            1 -> clientFormViewState.coupleRelationship.second
                            else -> null
                        }
                    } else clientFormViewState.relationships.itemsList?.get(error.index)
                    client?.errors?.add(error)
                    error.error?.let {
                        when (it.name) {
                            "phones" -> {
                                client?.relatedClientAttributes?.phones?.itemsList?.get(it.index)?.error = it
                            }
                            "emails" -> {
                                client?.relatedClientAttributes?.emails?.itemsList?.get(it.index)?.error = it
                            }
                            "addresses" -> {
                                client?.relatedClientAttributes?.addresses?.itemsList?.get(it.index)?.errors?.add(it)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
        return true
    }

    /**
     * Checks stop at the first failure. localValidation repeats these same conditions to build
     * error entries.
     */
    fun isValid(): Boolean {
        if (clientFormViewState.isCouple()) {
            if (isCoupleWithoutContacts())
                return false
            if (isCoupleWithoutBilling())
                return false
        } else {
            if (clientFormViewState.clientFormNameViewState.firstName.isNullOrEmpty())
                return false
            if (clientFormViewState.clientFormNameViewState.lastName.isNullOrEmpty())
                return false
            if (isMinorWithoutContacts())
                return false
        }
        return true
    }

    /**
     * When the form is valid, nothing changes and earlier errors stay in place. Otherwise the form
     * errors are replaced with local entries and InvalidParameterException is thrown, so the
     * caller stops before submitting.
     */
    fun localValidation() {
        if (!isValid()) {
            val errorList = mutableListOf<ClientFormError>()
            if (clientFormViewState.thisType == ThisType.COUPLE) {
                if (isCoupleWithoutContacts()) {
                    // 0 marks the missing first partner; otherwise the second partner is the one
                    // missing.
                    val index = if (clientFormViewState.coupleRelationship.first == null) 0 else 1
                    errorList.add(ClientFormError("couple_contacts", index, null))
                }
                if (isCoupleWithoutBilling()) {
                    errorList.add(ClientFormError("couple_billing", 0, null))
                }
            } else {
                if (clientFormViewState.clientFormNameViewState.firstName.isNullOrEmpty())
                    errorList.add(ClientFormError("first_name", 0, null))

                if (clientFormViewState.clientFormNameViewState.lastName.isNullOrEmpty())
                    errorList.add(ClientFormError("last_name", 0, null))

                if (isMinorWithoutContacts())
                    errorList.add(ClientFormError("minor_contacts", 0, null))
            }

            clientFormViewState.errors = errorList
            throw InvalidParameterException()
        }
    }

    fun type() = clientFormViewState.thisType

    /**
     * Clears errors on each item and relationship, but leaves clientFormViewState.errors as it is.
     */
    fun resetAllErrors() {
        clientFormViewState.phones.itemsList.forEach { it.error = null }
        clientFormViewState.emails.itemsList.forEach { it.error = null }
        clientFormViewState.addresses.itemsList.forEach { it.errors = ArrayList() }
        clientFormViewState.contacts.itemsList.forEach { it.errors = ArrayList() }
        clientFormViewState.insuranceInfos.forEach { it.errors = arrayListOf() }

        clientFormViewState.relationships.itemsList.forEach {
            resetRelationshipErrors(it)
        }

        val clientCoupleWithFirst = clientFormViewState.coupleRelationship.first
        resetRelationshipErrors(clientCoupleWithFirst)

        val clientCoupleWithSecond = clientFormViewState.coupleRelationship.second
        resetRelationshipErrors(clientCoupleWithSecond)
    }

    /**
     * Builds a new name state from trimmed copies; null fields stay null.
     */
    fun trimNameFields() {
        with(clientFormViewState.clientFormNameViewState) {
            clientFormViewState.clientFormNameViewState = ClientFormNameViewState(
                    firstName?.trim()?.toString(),
                    middleName?.trim()?.toString(),
                    lastName?.trim()?.toString(),
                    suffix?.trim()?.toString(),
                    nickname?.trim()?.toString())
        }
    }

    /**
     * Order matters here. clientType is applied first so that coupleBillingDelegationIndex sees
     * the new type. The contact set or add runs before removeContactIndex. Intake availability is
     * recomputed after any clinician change, and the state is emitted last.
     */
    fun updateState(fullName: ClientFormNameViewState? = null,
                    demographicInfoHolder: ClientFormDemographicInfoHolder? = null,
                    billingType: BillingType? = null,
                    clinician: Clinician? = null,
                    secondaryClinicians: List<Clinician>? = null,
                    office: Office? = null,
                    phoneGroupHolder: PhoneGroupHolder? = null,
                    documentGroupHolder: DocumentGroupHolder? = null,
                    emailGroupHolder: EmailGroupHolder? = null,
                    addressGroupHolder: AddressGroupHolder? = null,
                    intake: Boolean? = null,
                    active: Boolean? = null,
                    contact: Pair<Int, ContactViewState>? = null,
                    removeContactIndex: Int? = null,
                    clientType: ThisType? = null,
                    insuranceInfo: ArrayList<ClientInsuranceInfoModel>? = null,
                    coupleBillingDelegationIndex: Int? = null,
                    emergencyContact: Boolean? = null) {
        clientType?.let {
            clientFormViewState.thisType = it
        }
        fullName?.let {
            clientFormViewState.clientFormNameViewState = it
        }
        demographicInfoHolder?.let {
            clientFormViewState.clientFormDemographicInfoHolder = it
        }
        billingType?.let {
            clientFormViewState.billingType = it
        }
        clinician?.let {

            // Only a real change of primary clinician counts. If the clinician being replaced is
            // the logged-in user, their id is added to the secondary ids unless it is already
            // there.
            clientFormViewState.clinician?.let { oldClinician ->
                if (oldClinician.externalId != it.externalId) {
                    // if the replaced clinician is the current user, keep them in the secondary list
                    if (oldClinician.externalId == preferenceRepository.setting.userSettings.userId) {
                        val secondaryClinicianIds: MutableList<Int?> = clientFormViewState.secondaryClinician?.secondaryClinicians?.toMutableList() ?: mutableListOf()

                        if (!secondaryClinicianIds.contains(oldClinician.externalId)) secondaryClinicianIds.add(oldClinician.externalId)

                        // When the secondary holder is null, the list built here is discarded.
                        clientFormViewState.secondaryClinician?.secondaryClinicians = secondaryClinicianIds
                    }
                }
            }

            clientFormViewState.clinician = ClientFormClinicianHolder(it)

            // After the new primary is set, the secondary ids are replaced with the ids returned
            // by getAllAvailableSecondaryClinicians for the updated state.
            clientFormViewState.secondaryClinician?.let { secondaryClinician ->
                secondaryClinician.secondaryClinicians = clientFormViewState.getAllAvailableSecondaryClinicians(dao).map { clinician ->
                    clinician.externalId
                }
            }
        }

        // This runs after the clinician block, so an explicit secondary list overrides the ids
        // derived there.
        secondaryClinicians?.let { clinicians ->
            clientFormViewState.secondaryClinician?.let {
                it.secondaryClinicians = clinicians.map { it.externalId }
            }
        }

        office?.let {
            clientFormViewState.office = it
        }
        phoneGroupHolder?.let {
            clientFormViewState.phones = it
        }
        emailGroupHolder?.let {
            clientFormViewState.emails = it
        }
        addressGroupHolder?.let {
            clientFormViewState.addresses = it
        }
        intake?.let {
            clientFormViewState.intakeSwitcher.intake = it
        }
        // The active flag sets both the treatment switch and the client status.
        active?.let {
            clientFormViewState.intakeSwitcher.inActiveTreatment = it
            clientFormViewState.clientStatus = if (it) ClientStatus.ACTIVE else ClientStatus.INACTIVE
        }

        // A non-negative index replaces the contact at that position. A negative index appends, so
        // (-1, contact) adds a new one.
        contact?.let { c ->
            if (c.first >= 0) {
                clientFormViewState.contacts.itemsList?.set(c.first, c.second)
            } else {
                clientFormViewState.contacts.itemsList?.add(c.second)
            }
        }

        insuranceInfo?.let {
            clientFormViewState.insuranceInfos = insuranceInfo
        }

        // For couples, index 0 delegates billing to the first partner and 1 to the second; any
        // other index clears both. Otherwise every relationship is cleared and the one at the
        // index is set, and an out-of-range index leaves none delegated.
        coupleBillingDelegationIndex?.let {
            if (clientFormViewState.thisType == ThisType.COUPLE) {
                clientFormViewState.coupleRelationship.first?.billingDelegation = it == 0
                clientFormViewState.coupleRelationship.second?.billingDelegation = it == 1
            } else {
                clientFormViewState.relationships.itemsList?.forEach {
                    it.billingDelegation = false
                }
                clientFormViewState.relationships.itemsList?.getOrNull(it)?.billingDelegation = true
            }

        }

        emergencyContact?.let {
            clientFormViewState.emergencyContact = it
        }

        // Negative indices are ignored. For other indices get checks the position, throwing if it
        // is out of range, before the contact holder removes the entry.
        removeContactIndex?.takeIf {
            it >= 0
        }?.let { index ->
            clientFormViewState.contacts.itemsList?.get(index)?.let { clientFormViewState.contacts.removeAt(index) }
        }

        // Runs on every update, so a change to the clinician or secondary list is reflected before
        // emitting.
        invalidateIntakeAvailability()

        // Emits the same mutable instance, so subscribers see later in-place changes too.
        source.onNext(Notification.createOnNext(clientFormViewState))
    }
}
