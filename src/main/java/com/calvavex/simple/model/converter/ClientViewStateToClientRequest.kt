/*
 * Turns the client form state back into a ClientRequest, reversing ClientToClientFormViewState.
 * Fields are copied across and dates are formatted as ISO strings. The language key and the
 * billing type are mapped back to their stored forms. Contacts are converted one by one through
 * the MapperyContext, with destroy markers added after them. Insurance entries that are new get a
 * persistence token on the way out.
 */
package com.calvavex.simple.model.converter

import preferences.AppSettings
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.ConverterConstants
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.ContactRequest
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientinsurance.base.model.isNew
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.TokenGenerator

class ClientViewStateToClientRequest(
    val preferenceRepository: AppSettings,
) : Converter<ClientFormViewState, ClientRequest> {

    override fun sourceClass(): Class<ClientFormViewState> = ClientFormViewState::class.java
    override fun targetClass(): Class<ClientRequest> = ClientRequest::class.java

    override fun convert(context: MapperyContext, source: ClientFormViewState): ClientRequest {
        val request = ClientRequest()
        request.externalId = source.externalId
        request.firstName = source.clientFormNameViewState.firstName
        request.lastName = source.clientFormNameViewState.lastName
        request.nickname = source.clientFormNameViewState.nickname
        request.suffix = source.clientFormNameViewState.suffix
        request.middleName = source.clientFormNameViewState.middleName
        request.phones = source.phones
        request.emails = source.emails
        request.addresses = source.addresses

        // A copy, so the view state's own list is left as it is. The request lists visible entries
        // first, then hidden ones.
        val customRelationships = ClientRelationshipHolder()
        customRelationships.itemsList.addAll(source.relationships.itemsList)
        customRelationships.destroyedItems.addAll(source.relationships.destroyedItems)
        customRelationships.itemsList.addAll(source.hiddenRelationships.itemsList)
        request.relationships = customRelationships

        val state = source.clientFormDemographicInfoHolder
        request.birthDate = state.birthday?.let { DateFormats.isoDateFormat.format(it) }
        request.sex = state.sex
        request.genderInfo = state.genderInfo
        request.relationshipStatus = state.relationshipStatus
        request.employmentStatus = state.employmentStatus
        request.raceEthnicities = state.raceEthnicities
        request.raceEthnicityDetails = state.raceEthnicityDetails
        // The form holds the map key, and the request sends the mapped value. It sends an empty
        // string when the key is null or not in the map.
        request.preferredLanguage = ConverterConstants.languagesMap[state.preferredLanguage] ?: ""
        request.dateFirstSeen = state.dateFirstSeen?.let { DateFormats.isoDateFormat.format(it) }
        request.referredBy = state.referredBy
        request.generalNotes = state.note

        // An unset treatment flag is sent as false.
        request.inActiveTreatment = source.intakeSwitcher.inActiveTreatment ?: false
        request.clinicianId = source.clinician?.externalId
        // Null entries are removed. If the holder or its list is missing, the field stays null.
        request.secondaryClinicianIds = source.secondaryClinician?.secondaryClinicians?.filterNotNull()
        request.officeId = source.office?.externalId
        // Ordinal reverses the index lookup done in the form converter. A missing billing type is
        // sent as 0.
        request.billingType = source.billingType?.ordinal ?: 0

        // Only MINOR sets the flag; ADULT, CONTACT and COUPLE all send false.
        request.isMinor = source.thisType == ThisType.MINOR

        request.insuranceInfos = source.insuranceInfos

        // Only entries that isNew reports as new get a 64-character random token here.
        request.insuranceInfos?.filter { it.isNew() }?.forEach {
            it.persistenceToken = TokenGenerator().randomString(64)
        }

        // Live contacts come first, then one destroy request for each id in destroyedItems,
        // carrying only that id. For example, two contacts and one removed id give three entries,
        // and the last has destroy set to true.
        request.contacts = source.contacts.itemsList.map { context.convert(it, ContactRequest::class.java) } +
            source.contacts.destroyedItems.map {
                val contactRequest = ContactRequest()
                contactRequest.destroy = true
                contactRequest.externalId = it
                contactRequest
            }

        // A null status, which the form converter produces when no value matches, is sent as
        // ACTIVE.
        request.status = (source.clientStatus ?: ClientStatus.ACTIVE).status

        return request
    }
}
