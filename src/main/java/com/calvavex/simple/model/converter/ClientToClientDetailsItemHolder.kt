/*
 * Converts a client into an ordered list of rows, each tagged with a section name, for the client
 * details screen. Couple records take a separate path that yields the first two relationship
 * contacts followed by administrative rows. Records typed "Client" get contact rows, then patient
 * detail rows, then administrative rows. Any other type gets contact rows only. The companion's
 * contact helpers are static, so other code can build the same contact rows without an instance.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.util.extentions.formatAddress
import com.calvavex.simple.util.stringprovider.StringResources
import app.settings.AppSettings2
import java.text.SimpleDateFormat
import java.util.Locale

class ClientToClientDetailsItemHolder(
    val dao: DataAccessProvider,
    val preferenceRepository: AppSettings2,
    val stringProvider: StringResources
) : Converter<Client, ClientDetailsItemStatesHolder> {

    override fun convert(context: MapperyContext, source: Client): ClientDetailsItemStatesHolder {
        // The couple check must come first, because couples skip the contact and patient rows
        // entirely.
        if (source.thisType == "ClientCouple") return coupleClients(context, source)

        // For a type that is neither "ClientCouple" nor "Client", only the contact rows below are
        // returned.
        val isClient = source.thisType == "Client"
        val clientContact = contactInfo(source)
        val patientSection = mutableListOf<ClientFormItemState>()
        // A missing status is replaced by the "not specified" text before matching. If that text
        // is absent from the known status array, the row still falls back to "not specified"
        // through valueOrNotSpecified.
        val relationshipStatus = source.relationshipStatus ?: stringProvider.formatStrings(R.string.not_specified)
        // Dates are formatted in the US locale with no leading zeros on month or day and a
        // four-digit year.
        val birthDate = source.birthDate?.let { SimpleDateFormat("M/d/yyyy", Locale.US).format(it) }

        if (isClient) {
            patientSection.add(ClientFormItemState(PATIENT_DETAILS, stringProvider.formatStrings(R.string.birthday), valueOrNotSpecified(birthDate)))

            // Null or empty values show "prefer not to say", but a whitespace-only value is passed
            // through unchanged.
            val sex = if (source.sex.isNullOrEmpty()) stringProvider.formatStrings(R.string.prefer_not_to_say) else source.sex
            patientSection.add(ClientFormItemState(PATIENT_DETAILS, stringProvider.formatStrings(R.string.sex), sex))

            patientSection.add(ClientFormItemState(PATIENT_DETAILS, stringProvider.formatStrings(R.string.gender_identity), valueOrNotSpecified(source.genderInfo)))

            val realRelationshipStatus = stringProvider.formatStrings(R.string.relationship_status)
            // Only statuses known to the app are shown; anything else falls back to "not specified"
            var matchedStatus: String? = null
            // The match is a linear scan needing an exact, case-sensitive string match with an
            // entry of the localized status array.
            for (statuses in stringProvider.getStringArray2(R.array.relationship_statuses)) {
                if (statuses == relationshipStatus) {
                    matchedStatus = statuses
                    break
                }
            }
            patientSection.add(ClientFormItemState(PATIENT_DETAILS, realRelationshipStatus, valueOrNotSpecified(matchedStatus)))

            // Administrative rows come after patient rows, so a client's list reads contact,
            // patient details, then administrative.
            patientSection.addAll(administrative(source))
        }

        return ClientDetailsItemStatesHolder(clientContact + patientSection)
    }

    private fun administrative(source: Client): List<ClientFormItemState> {
        val administrative = mutableListOf<ClientFormItemState>()
        // A missing clinician id is looked up as 0. The lookup runs even when the row below is
        // skipped.
        val clinician = dao.clinicianDao.findById(source.clinicianId ?: 0)
        // The primary clinician row appears only when getClinicians(true) returns two or more
        // clinicians. With a single clinician it is omitted.
        if (dao.clinicianDao.getClinicians(true).size > 1) {
            administrative.add(ClientFormItemState(ADMINISTRATIVE, stringProvider.formatStrings(R.string.primary_clinician),
                valueOrNotSpecified("${clinician.firstName} ${clinician.lastName}")))
        }
        // A missing office id is looked up as 0, and a null office adds no location row.
        val office = dao.officeDao.findById(source.officeId ?: 0)
        office?.let {
            administrative.add(ClientFormItemState(ADMINISTRATIVE, stringProvider.formatStrings(R.string.location), office.displayName))
        }

        return administrative
    }

    private fun coupleClients(context: MapperyContext, source: Client): ClientDetailsItemStatesHolder {
        val items = mutableListOf<SectionHeaderAdapter.HeaderTitleProvider>()
        // Contacts are added only when there are at least two relationships, and only the first
        // two are used. With zero or one, the holder has only administrative rows.
        if (source.clientRelationships.size > 1) {
            source.clientRelationships.first()?.let { items.add(coupleContact(context, it)) }
            source.clientRelationships[1]?.let { items.add(coupleContact(context, it)) }
        }
        items.addAll(administrative(source))
        return ClientDetailsItemStatesHolder(items)
    }

    /**
     * Uses the same two-hop conversion as the relationship contact converter. It then clears the
     * header title and hides the relationship label, because both partners are shown as peers.
     */
    private fun coupleContact(context: MapperyContext, clientRelationship: ClientRelationship): ClientContactViewState = context.convert(
        context.convert<ClientFormRelationshipViewState>(clientRelationship, ClientFormRelationshipViewState::class.java),
        ClientContactViewState::class.java).apply {
        headerTitle = null
        isRelationshipVisible = false
    }

    /**
     * Null, empty and whitespace-only values all display as "not specified".
     */
    private fun valueOrNotSpecified(value: String?) = if (value.isNullOrBlank()) stringProvider.formatStrings(R.string.not_specified) else value

    companion object {
        const val PATIENT_DETAILS = "Patient Details"
        const val CONTACT_INFO = "Contact Info"
        const val EMERGENCY_CONTACTS = "Contacts"
        const val ADMINISTRATIVE = "Administrative"

        /**
         * A null list gives an empty list. Phone rows carry the text and voice message flags, and
         * the email flag is set to null.
         */
        fun contactPhones(source: List<ClientFormPhoneState>?): List<ClientFormItemState> {
            val phones: MutableList<ClientFormItemState> = mutableListOf()
            if (source != null) {
                val phoneItems = source.map {
                    ClientFormItemState(CONTACT_INFO, it.type, it.number, leaveTextMessage = it.leaveTextMessage, leaveVoiceMessage = it.leaveVoiceMessage, leamEmailMessage = null)
                }
                phones.addAll(phoneItems)
            }
            return phones
        }

        fun contactEmails(source: List<ClientFormEmailState>?): List<ClientFormItemState> {
            if (source == null) return emptyList()
            // Email rows carry only the email consent flag, with both message flags null.
            return source.map { ClientFormItemState(CONTACT_INFO, it.type, it.address, leaveTextMessage = null, leaveVoiceMessage = null, leamEmailMessage = it.emailConsentGiven) }
        }

        /**
         * Rows are ordered as phones, then emails, then addresses, and any null list is skipped.
         */
        fun contactInfo(source: Client): List<ClientFormItemState> {
            val clientContact = mutableListOf<ClientFormItemState>()
            val phones = source.phones
            val emails = source.emails
            val addresses = source.addresses
            if (phones != null) {
                // Text and voice flags are passed positionally here, matching the named arguments
                // in contactPhones.
                val phoneItems = phones.map { ClientFormItemState(CONTACT_INFO, it.type, it.number, it.leaveTextMessage, it.leaveVoiceMessage, null) }
                clientContact.addAll(phoneItems)
            }
            if (emails != null) {
                val emailItems = emails.map { ClientFormItemState(CONTACT_INFO, it.type, it.address, leaveTextMessage = null, leaveVoiceMessage = null, leamEmailMessage = it.emailConsentGiven) }
                clientContact.addAll(emailItems)
            }
            if (addresses != null) {
                // Every address row uses the fixed label "Address", and its value is the output of
                // formatAddress.
                val addressItems = addresses.map { ClientFormItemState(CONTACT_INFO, "Address", it.formatAddress()) }
                clientContact.addAll(addressItems)
            }

            return clientContact
        }
    }

    override fun sourceClass(): Class<Client> = Client::class.java

    override fun targetClass(): Class<ClientDetailsItemStatesHolder> = ClientDetailsItemStatesHolder::class.java

}
