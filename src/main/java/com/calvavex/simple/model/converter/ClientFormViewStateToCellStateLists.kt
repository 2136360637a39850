/*
 * Builds the ordered rows of a sectioned client form from a ClientFormViewState: item cells,
 * switchers, buttons and a status view state. convert picks one of three builders (couple,
 * existing client, new client), and each appends rows to one result list in display order. Rows
 * with the same headerTitle belong to one section. Whether the clinician and location rows appear
 * depends on how many entries the clinician and office DAOs return and on practice settings.
 * canEditClinician, driven by the user's roles and the stored user id, decides which clinician
 * rows are shown or enabled.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.ClientStatusViewState
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherItem
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.util.hasAnyClients
import com.calvavex.simple.module.clientform.util.hasFrontDeskRole
import com.calvavex.simple.module.clientform.util.hasOwnerRole
import com.calvavex.simple.module.clientform.util.joinNonBlank
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.extentions.formatAddress
import com.calvavex.simple.util.stringprovider.StringResources
import settings.AppSettings

/**
 * Converter from a client form view state to adapter rows; the user, DAO provider, settings and
 * string provider are held for the converter's lifetime and read on every convert call.
 */
class ClientFormViewStateToCellStateLists(val user: User, val dao: DataAccessProvider, val preferenceRepository: AppSettings, val stringProvider: StringResources) : Converter<ClientFormViewState, ArrayList<SectionHeaderAdapter.HeaderTitleProvider>> {
    /**
     * Section titles are resolved once at construction, so every row built for a section carries
     * the same header string for the life of this converter.
     */
    private val detailsTitle: String = stringProvider.formatStrings(R.string.details_title)
    private val contactInfoTitle = stringProvider.formatStrings(R.string.contact_info_title)
    private val administrativeTitle = stringProvider.formatStrings(R.string.administrative_title)

    override fun convert(context: MapperyContext, source: ClientFormViewState):
            ArrayList<SectionHeaderAdapter.HeaderTitleProvider> {

        val result = ArrayList<SectionHeaderAdapter.HeaderTitleProvider>()

        // Branch order matters: a couple with externalId 42 goes to couple(), not
        // existentClient(), because the couple check is tested first.
        return when {
            source.thisType == ThisType.COUPLE -> couple(result, source)

            // An externalId of 0 or below means the record is unsaved and falls through to
            // newClient().
            source.externalId > 0 -> existentClient(result, source)

            else -> newClient(result, source)
        }
    }

    // Existing clients: front desk role or the client's own clinician; new clients: owner role
    private fun canEditClinician(user: User, source: ClientFormViewState): Boolean {
        // A user with no clients can never edit the clinician, whatever their roles.
        if (!user.hasAnyClients) return false
        return if (source.externalId > 0) {
            if (user.hasFrontDeskRole) {
                return true
            }
            // For a saved record, a non-front-desk user may edit only when the stored user id
            // equals the clinician's externalId; a null clinician yields false.
            source.clinician != null && preferenceRepository.setting.userSettings.userId == source.clinician?.externalId
        } else {
            // For an unsaved record only the owner role grants editing.
            user.hasOwnerRole
        }
    }

    private fun couple(result: ArrayList<SectionHeaderAdapter.HeaderTitleProvider>, source: ClientFormViewState)
            : ArrayList<SectionHeaderAdapter.HeaderTitleProvider> {

        // The client type row is added only while the couple is unsaved.
        if (source.externalId == 0) {
            result += ClientFormItemState(detailsTitle, stringProvider.formatStrings(R.string.client_type),
                    source.thisType.title, context = "CONTEXT_CLIENT_TYPE", enabled = source.externalId == 0)
        }
        // Both partner rows are always present; each shows an add prompt when that partner or its
        // name is missing or empty.
        result += coupleFirstClient(source)
        result += coupleSecondClient(source)
        if (source.externalId == 0) {
            if (preferenceRepository.setting.practiceSettings.featureProspectiveClient) {
                result += statusForNewClient(source)
            }
            // canEditClinician is checked first, so the clinician DAO is not queried for users who
            // cannot edit; with a single clinician the row is hidden.
            if (canEditClinician(user, source) && dao.clinicianDao().getClinicians(true).size > 1) {
                result += primaryClinician(source)
            }
            if (dao.officeDao().getAll().size > 1) {
                result += location(source)
            }
        } else {
            // For a saved couple, the primary clinician row is shown to any user when more than
            // one clinician is returned; its enabled flag still comes from canEditClinician, and
            // only editors get the secondary row.
            if (dao.clinicianDao().getClinicians(true).size > 1) {
                result += primaryClinician(source)
                if (canEditClinician(user, source)) {
                    result += secondaryClinician(source)
                }
            }
            if (dao.officeDao().getAll().size > 1) {
                result += location(source)
            }
            // This row reuses the CONTEXT_DEMOGRAPHICS_INFO context string, so anything
            // dispatching on context treats it like the demographics row.
            result += ClientFormItemState(administrativeTitle, context = "CONTEXT_DEMOGRAPHICS_INFO",
                    title = "",
                    value = stringProvider.formatStrings(R.string.couple_info))
            result += statusForExistingClient(source)
        }
        return result
    }

    /**
     * When the first partner is null, name() is never called and the add prompt is shown; error is
     * false when the partner or its errors list is null.
     */
    private fun coupleFirstClient(source: ClientFormViewState) = ClientFormItemState(
            headerTitle = detailsTitle,
            title = null,
            value = source.coupleRelationship.first?.name().takeIf { !it.isNullOrEmpty() }
                    ?: stringProvider.formatStrings(R.string.add_client_1),
            context = "CONTEXT_COUPLE_CLIENT_1",
            error = source.coupleRelationship.first?.errors?.isNotEmpty() ?: false)

    /**
     * Mirrors coupleFirstClient for the second partner of the relationship.
     */
    private fun coupleSecondClient(source: ClientFormViewState) = ClientFormItemState(
            headerTitle = detailsTitle,
            context = "CONTEXT_COUPLE_CLIENT_2",
            title = null,
            value = source.coupleRelationship.second?.name().takeIf { !it.isNullOrEmpty() }
                    ?: stringProvider.formatStrings(R.string.add_client_2),
            error = source.coupleRelationship.second?.errors?.isNotEmpty() ?: false)

    /**
     * Demographics row with an empty title; it is added only for saved records that are clients.
     */
    private fun demographicInfo() = ClientFormItemState(
            headerTitle = detailsTitle,
            context = "CONTEXT_DEMOGRAPHICS_INFO",
            title = "",
            value = stringProvider.formatStrings(R.string.demographics_info))

    private fun existentClient(result: ArrayList<SectionHeaderAdapter.HeaderTitleProvider>, source: ClientFormViewState):
            ArrayList<SectionHeaderAdapter.HeaderTitleProvider> {
        // isClient is read once and gates the demographics row and the whole administrative block.
        val isClient = source.isClient()

        // Name and the three contact summaries are added for every saved record, so saved contacts
        // still get phone, email and address rows.
        result += name(source)
        if (isClient) {
            result += demographicInfo()
        }
        result += getPhones(source)
        result += getEmails(source)
        result += getAddresses(source)
        if (isClient) {
            if (dao.clinicianDao().getClinicians(true).size > 1) {
                result += primaryClinician(source)
                if (canEditClinician(user, source)) {
                    result += secondaryClinician(source)
                }
            }
            if (dao.officeDao().getAll().size > 1) {
                result += location(source)
            }
            if (preferenceRepository.setting.practiceSettings.clientPortalEnabled &&
                    source.externalId == 0 &&
                    source.intakeSwitcher.intakeVisible) {

                result += ClientFormSwitcherItem(context = "CONTEXT_INTAKE").apply {
                    subtitle = stringProvider.formatStrings(R.string.send_client_intake)
                    isChecked = source.intakeSwitcher.intake
                }
            }
            // The status switcher comes before the minor switcher, which is checked only when
            // thisType is MINOR.
            result += statusForExistingClient(source)
            // Minor / Regular
            result += ClientFormSwitcherItem(context = "CONTEXT_CLIENT_TYPE").apply {
                subtitle = stringProvider.formatStrings(R.string.client_is_minor)
                isChecked = (source.thisType == ThisType.MINOR)
            }
        }
        return result
    }

    private fun getAddresses(source: ClientFormViewState): ClientFormItemState {
        // Shows the first address whose formatted text is not blank. For example, if the list
        // holds a blank entry followed by a filled one, the row shows the second entry with
        // itemsCount 2.
        val address = source.addresses.itemsList?.firstOrNull { it.formatAddress().isNotBlank() }
        // The error flag is set if any address has errors, even one that is not the address
        // displayed; a null list gives no error and the add prompt.
        val hasError = source.addresses.itemsList?.firstOrNull { it.errors.isNotEmpty() } != null
        return if (address != null)
            ClientFormItemState(
                    headerTitle = contactInfoTitle,
                    title = stringProvider.formatStrings(R.string.addresses_title),
                    value = address.formatAddress(),
                    itemsCount = source.addresses.itemsList?.size ?: 0,
                    context = "CONTEXT_ADDRESS",
                    error = hasError)
        else
            ClientFormItemState(headerTitle = contactInfoTitle, context = "CONTEXT_ADDRESS",
                    error = hasError,
                    title = null,
                    value = stringProvider.formatStrings(R.string.add_address_text))
    }

    private fun getEmails(source: ClientFormViewState): ClientFormItemState {
        // Picks the first email with a non-blank address; itemsCount still counts blank entries.
        val email = source.emails.itemsList?.firstOrNull { !it.address.isNullOrBlank() }
        // The error flag is set if any email in the list has a non-null error, not only the one
        // displayed.
        val hasError = source.emails.itemsList?.firstOrNull { it.error != null } != null
        return if (email != null)
            ClientFormItemState(
                    headerTitle = contactInfoTitle,
                    title = email.type,
                    value = email.address,
                    leamEmailMessage = email.emailConsentGiven,
                    itemsCount = source.emails.itemsList?.size ?: 0,
                    context = "CONTEXT_EMAIL",
                    error = hasError)
        else
            ClientFormItemState(headerTitle = contactInfoTitle,
                    title = null,
                    value = stringProvider.formatStrings(R.string.add_email_text),
                    context = "CONTEXT_EMAIL",
                    error = hasError)
    }

    private fun getPhones(source: ClientFormViewState): ClientFormItemState {

        // Same selection rule as emails: the first non-blank number is shown, along with its text
        // and voice message flags.
        val phone = source.phones.itemsList?.firstOrNull { !it.number.isNullOrBlank() }
        val hasError = source.phones.itemsList?.firstOrNull { it.error != null } != null
        return if (phone != null)
            ClientFormItemState(
                    headerTitle = contactInfoTitle,
                    title = phone.type,
                    value = phone.number,
                    leaveTextMessage = phone.leaveTextMessage,
                    leaveVoiceMessage = phone.leaveVoiceMessage,
                    itemsCount = source.phones.itemsList?.size ?: 0,
                    context = "CONTEXT_PHONE",
                    error = hasError)
        else
            ClientFormItemState(headerTitle = contactInfoTitle,
                    title = null,
                    value = stringProvider.formatStrings(R.string.add_phone_text),
                    context = "CONTEXT_PHONE",
                    error = hasError)
    }

    /**
     * The value is null when no office is set; callers add this row only when the office DAO
     * returns more than one office.
     */
    private fun location(source: ClientFormViewState) = ClientFormItemState(
            headerTitle = administrativeTitle,
            title = stringProvider.formatStrings(R.string.location),
            value = source.office?.displayName,
            context = "CONTEXT_LOCATION")

    private fun name(source: ClientFormViewState) = ClientFormItemState(
            headerTitle = detailsTitle,
            title = source.contactName().takeIf { it.isNotBlank() }?.let { stringProvider.formatStrings(R.string.name) },
            value = source.contactName().takeIf { it.isNotBlank() } ?: stringProvider.formatStrings(R.string.name),
            context = "CONTEXT_NAME",
            error = source.errors.count { it?.name?.let { it.contains("first_name") || it.contains("last_name") } == true } > 0)

    private fun newClient(result: ArrayList<SectionHeaderAdapter.HeaderTitleProvider>, source: ClientFormViewState):
            ArrayList<SectionHeaderAdapter.HeaderTitleProvider> {
        // For a new client the client type row leads the details section; for a new non-client
        // contact it is omitted.
        if (source.isClient()) {
            result += ClientFormItemState(
                    headerTitle = detailsTitle,
                    title = stringProvider.formatStrings(R.string.client_type),
                    value = source.thisType.title,
                    context = "CONTEXT_CLIENT_TYPE")
        }
        result += name(source)
        result += getPhones(source)
        result += getEmails(source)
        if (source.isClient()) {
            if (preferenceRepository.setting.practiceSettings.featureProspectiveClient) {
                result += statusForNewClient(source)
            }
            // Same gating as for a new couple: the user must be able to edit and more than one
            // clinician must be returned.
            if (canEditClinician(user, source) && dao.clinicianDao().getClinicians(true).size > 1) {
                result += primaryClinician(source)
            }
            if (dao.officeDao().getAll().size > 1) {
                result += location(source)
            }
            // The remove button for a client sits under the relationship header and uses "Remove"
            // as its identifier.
            if (source.showRemoveRelationship) {
                result += ClientFormButtonState("Remove",
                        headerTitle = stringProvider.formatStrings(R.string.relationship),
                        text = stringProvider.formatStrings(R.string.remove_relationship))
            }
        } else {
            val relationshipSection = stringProvider.formatStrings(R.string.relationship)
            // Only non-client contacts get an address row on a new form.
            result += getAddresses(source)

            // A contact that is a couple member gets no relationship rows, only an optional remove
            // button with no section header.
            if (source.isClientForCouple) {
                if (source.showRemoveRelationship) {
                    result += ClientFormButtonState("Remove",
                            headerTitle = null,
                            text = stringProvider.formatStrings(R.string.remove_client))
                }
            } else {
                // Relationship picker row shown with a humanized relationship name and an arrow;
                // its context is "Relationship" rather than a CONTEXT_ constant.
                result += ClientFormItemState(headerTitle = relationshipSection,
                        title = relationshipSection,
                        value = ClientRelationship.Companion.humanizedRelationshipName(source.relationshipName),
                        context = "Relationship",
                        arrowEnabled = true)
                // The emergency contact switcher is checked from source.emergencyContact and
                // shares the relationship section header.
                result += ClientFormSwitcherItem(headerTitle = relationshipSection,
                        context = "Emergency")
                        .apply {
                            subtitle = stringProvider.formatStrings(R.string.emergency_contact)
                            isChecked = source.emergencyContact
                        }

                if (source.showRemoveRelationship) {
                    result += ClientFormButtonState("Remove",
                            headerTitle = relationshipSection,
                            text = stringProvider.formatStrings(R.string.remove_relationship))
                }
            }
        }

        return result
    }

    /**
     * The value joins the clinician's first and last names through joinNonBlank; enabled is
     * recomputed from canEditClinician on each call.
     */
    private fun primaryClinician(source: ClientFormViewState): ClientFormItemState {
        val clinician = source.clinician
        return ClientFormItemState(
                headerTitle = administrativeTitle,
                title = stringProvider.formatStrings(R.string.primary_clinician_item),
                value = joinNonBlank(clinician?.firstName, clinician?.lastName),
                context = "CONTEXT_PRIMARY_CLINICIAN",
                enabled = canEditClinician(user, source))
    }

    /**
     * The value is the number of secondary clinicians rendered as text rather than a name; callers
     * add this row only for users who can edit.
     */
    private fun secondaryClinician(source: ClientFormViewState): ClientFormItemState {
        val secondaryClinician = source.secondaryClinician
        return ClientFormItemState(
                headerTitle = administrativeTitle,
                title = stringProvider.formatStrings(R.string.clinician_granted_access),
                value = secondaryClinician?.secondaryClinicians?.size.toString(),
                context = "CONTEXT_SECONDARY_CLINICIAN")
    }

    private fun statusForExistingClient(source: ClientFormViewState): ClientFormSwitcherItem {
        val isFeatureProspectiveClient = preferenceRepository.setting.practiceSettings.featureProspectiveClient
        // With the prospective feature on, the label follows the status: PROSPECTIVE or ARCHIVED
        // get their own strings, and any other value, including null, shows the active label.
        val titleRes = if (isFeatureProspectiveClient) {
            when (source.clientStatus) {
                ClientStatus.PROSPECTIVE -> R.string.status_prospective
                ClientStatus.ARCHIVED -> R.string.status_archived
                else -> R.string.active
            }
        } else {
            R.string.active
        }
        // With the feature on, checked comes from isActiveStatus(); with it off, checked comes
        // from inActiveTreatment, and a null value counts as unchecked.
        val isChecked = if (isFeatureProspectiveClient) {
            source.isActiveStatus()
        } else {
            source.intakeSwitcher.inActiveTreatment ?: false
        }
        return ClientFormSwitcherItem(context = "CONTEXT_STATUS")
                .apply {
                    subtitle = stringProvider.formatStrings(titleRes)
                    this.isChecked = isChecked
                    // The switcher is hidden for prospective or archived status. For example, with
                    // the feature on and status ARCHIVED, the subtitle is the archived label but
                    // the row is invisible.
                    isVisible = !source.isProspectiveOrArchivedStatus()
                }
    }

    /**
     * Unsaved clients get a status picker view state instead of a switcher, and a null status
     * defaults to ACTIVE.
     */
    private fun statusForNewClient(source: ClientFormViewState): ClientStatusViewState {
        return ClientStatusViewState(stringProvider.formatStrings(R.string.client_status),
                source.clientStatus ?: ClientStatus.ACTIVE)
    }

    /**
     * sourceClass and targetClass are what the Converter contract uses to identify the types this
     * converter maps between.
     */
    override fun sourceClass(): Class<out ClientFormViewState> {
        return ClientFormViewState::class.java
    }

    override fun targetClass(): Class<out ArrayList<SectionHeaderAdapter.HeaderTitleProvider>> {
        // Type arguments are erased at runtime, so this returns the plain ArrayList class, taken
        // from a throwaway instance.
        return ArrayList<SectionHeaderAdapter.HeaderTitleProvider>().javaClass
    }
}
