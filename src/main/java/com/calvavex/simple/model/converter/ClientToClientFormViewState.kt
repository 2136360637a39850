/*
 * Builds an editable client form state from a stored Client and the rows it points to. The one
 * convert method copies plain fields, hands phones, emails, addresses and relationships to the
 * MapperyContext for per-item conversion, and looks up office, clinician and relationship names
 * through the DataAccessProvider. The client's type string decides two things: whether
 * relationships become a couple pair or visible and hidden lists, and which ThisType the form
 * gets. getKeysByValue reverses a map so that the stored language value can be shown as its key.
 */
package com.calvavex.simple.model.converter

import preferences.AppSettings
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.ConverterConstants
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.model.realm.toClientInsuranceInfoViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormNameViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.model.viewstate.getAllAvailableSecondaryClinicians
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientform.util.canEditClientForm
import com.calvavex.simple.module.clientform.view.adapter.ClientFormClinicianHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientFormSecondaryCliniciansHolder
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class ClientToClientFormViewState(
    val user: User,
    val dao: DataAccessProvider,
    val preferenceRepository: AppSettings,
) : Converter<Client, ClientFormViewState> {

    override fun sourceClass(): Class<Client> = Client::class.java
    override fun targetClass(): Class<ClientFormViewState> = ClientFormViewState::class.java

    override fun convert(context: MapperyContext, source: Client): ClientFormViewState {
        val target = ClientFormViewState()
        target.externalId = source.externalId
        target.clientFormNameViewState = ClientFormNameViewState(
            source.firstName,
            source.middleName,
            source.lastName,
            source.suffix,
            source.nickname,
        )
        // The couple flag is true only when thisType is exactly "ClientCouple". The language is
        // shown by its map key, as returned by preferredLanguage.
        target.clientFormDemographicInfoHolder = ClientFormDemographicInfoHolder(
            source.birthDate,
            source.employmentStatus,
            source.gender,
            source.sex,
            source.genderInfo,
            source.raceEthnicities.toMutableList(),
            source.raceEthnicityDetails,
            preferredLanguage(source),
            source.dateFirstSeen,
            source.referredBy,
            source.note,
            source.relationshipStatus,
            source.thisType == "ClientCouple",
        )

        // A null list on the source becomes an empty one, so the form gets a list, possibly empty,
        // for each of phones, emails and addresses.
        target.phones.apply {
            itemsList.clear()
            itemsList.addAll(context.convert(source.phones.orEmpty(), ClientFormPhoneState::class.java))
        }

        target.emails.apply {
            itemsList.clear()
            itemsList.addAll(context.convert(source.emails.orEmpty(), ClientFormEmailState::class.java))
        }

        target.addresses.apply {
            itemsList.clear()
            itemsList.addAll(context.convert(source.addresses.orEmpty(), ClientFormAddressState::class.java))
        }

        target.relationships.itemsList.clear()
        target.hiddenRelationships.itemsList.clear()

        val conversionResult = context.convert(source.clientRelationships, ClientFormRelationshipViewState::class.java)

        conversionResult.forEach {
            // If no client is found for the id, contactName is left null and the conversion goes
            // on.
            val contact = dao.clientDao().findById(it.relatedClientId)
            it.contactName = contact?.let { contact -> contact.clientDisplayName() }

        }

        // A couple keeps only the first two relationships. With one relationship the pair is (r0,
        // null), with none it is (null, null), and any third is dropped.
        if (source.thisType == "ClientCouple") {
            val pair = Pair(conversionResult.firstOrNull(), if (conversionResult.size > 1) conversionResult[1] else null)
            target.coupleRelationship = pair
        } else {
            target.relationships.itemsList.addAll(conversionResult.filter { !it.isHidden })
            target.hiddenRelationships.itemsList.addAll(conversionResult.filter { it.isHidden })
        }

        target.contacts.itemsList.clear()

        target.insuranceInfos = ArrayList(source.insuranceInfos.map { it.toClientInsuranceInfoViewState() })

        // A null officeId is looked up as id 0. The found row goes through dao.insert and the
        // result is cast to Office?, so a null result leaves office null.
        target.office = dao.insert(dao.officeDao().findById(source.officeId ?: 0)) as Office?

        val canEdit = user.canEditClientForm(source.externalId)

        // The clinician uses the same id-0 fallback. The holder is built only when a clinician
        // comes back, and it carries the edit flag computed above.
        target.clinician = (dao.insert(dao.clinicianDao().findById(source.clinicianId ?: 0)) as Clinician?)?.run { ClientFormClinicianHolder(this, canEdit) }

        target.secondaryClinician = ClientFormSecondaryCliniciansHolder(source.secondaryClinicianIds.toMutableList())

        // Order matters: a Client with isMinor true is matched before the plain Client case. Any
        // other string, including ClientCouple, maps to COUPLE. For example, Client with isMinor
        // null gives ADULT.
        target.thisType = when {
            source.thisType == "ClientContact" -> ThisType.CONTACT

            source.thisType == "Client" && source.isMinor == true -> ThisType.MINOR

            source.thisType == "Client" -> ThisType.ADULT

            else -> ThisType.COUPLE
        }

        // The stored integer is used as an index into BillingType's declaration order, which is
        // the reverse of ordinal in the request converter.
        target.billingType = BillingType.values()[source.billingType]

        target.originClinicianId = source.clinicianId ?: 0

        // This replaces the ids placed in the holder above with the distinct external ids of
        // getAllAvailableSecondaryClinicians. The holder has to exist already, or the safe call
        // skips the step.
        target.secondaryClinician?.secondaryClinicians = ArrayList(target.getAllAvailableSecondaryClinicians(dao).map { it.externalId }.distinct())

        target.originSecondaryClinicianIds = ArrayList(target.getAllAvailableSecondaryClinicians(dao).map { it.externalId }.distinct())

        // This is null when no ClientStatus has a matching status. The request converter sends
        // that null as ACTIVE.
        target.clientStatus = ClientStatus.values().firstOrNull { it.status == source.status }

        return target
    }

    private fun preferredLanguage(source: Client): String? =
        getKeysByValue(ConverterConstants.languagesMap, source.preferredLanguage).firstOrNull()
}

/**
 * Returns every key whose value equals the given one, or an empty set. HashSet iteration order is
 * not defined, so when several keys share a value, firstOrNull picks any one of them.
 */
fun <T, E> getKeysByValue(map: Map<T, E>, value: E): Set<T> {
    val keys = HashSet<T>()
    for ((key, entryValue) in map) {
        if (value == entryValue) {
            keys.add(key)
        }
    }
    return keys
}
