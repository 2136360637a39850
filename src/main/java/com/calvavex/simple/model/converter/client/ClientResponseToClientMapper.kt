/*
 * Converts a client response's primary record into a Realm Client and attaches its insurance,
 * email, phone and relationship children. map picks one of three builders by the variant of the
 * response data. Its apply block then fills each child list from the response's included data.
 * Insurances are taken as a whole. Emails, phones and relationships are kept only when their id
 * appears in the matching relationship id set of the primary record. Ids arrive as strings and are
 * turned into ints with parseIntOrZero.
 */
package com.calvavex.simple.model.converter.client

import app.extensions.parseIntOrZero
import app.extensions.toIdSet
import extensions.unboxBooleanOrFalse
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientInsuranceInfo
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.model.realm.Email
import com.calvavex.simple.model.realm.Phone
import com.calvavex.simple.response.NetworkEmail
import com.calvavex.simple.response.NetworkPhone
import com.calvavex.simple.response.client.ClientResponse
import com.calvavex.simple.response.client.NetworkClient
import com.calvavex.simple.response.client.NetworkClientRelationship
import com.calvavex.simple.response.client.NetworkInsurance
import io.realm.RealmList

class ClientResponseToClientMapper {

    /**
     * Individual clients are tagged "Client" and are the only variant that gets phone reminder and
     * minor flags.
     */
    private fun toClient(source: NetworkClient.Client) = Client().apply {
        externalId = source.id.parseIntOrZero()
        thisType = "Client"
        firstName = source.attributes.firstName
        lastName = source.attributes.lastName
        nickname = source.attributes.nickName
        birthDate = source.attributes.birthDate
        phoneRemindersFlag = source.attributes.enableSmsVoiceReminders.parseIntOrZero()
        isMinor = source.attributes.isMinor.toBoolean()
    }

    /**
     * Couples carry no first or last name, only nickname and birth date. The "ClientCouple" tag is
     * the value the view-state and intake mappers check to treat couples differently.
     */
    private fun toClient(source: NetworkClient.Couple) = Client().apply {
        externalId = source.id.parseIntOrZero()
        thisType = "ClientCouple"
        nickname = source.attributes.nickName
        birthDate = source.attributes.birthDate
    }

    /**
     * Contacts are tagged "ClientContact" and get no birth date, phone reminder or minor values
     * here.
     */
    private fun toClient(source: NetworkClient.Contact) = Client().apply {
        externalId = source.id.parseIntOrZero()
        thisType = "ClientContact"
        firstName = source.attributes.firstName
        lastName = source.attributes.lastName
        nickname = source.attributes.preferredName
        nickname = source.attributes.nickName
    }

    private fun toClientEmail(networkEmail: NetworkEmail) = Email().apply {
        externalId = networkEmail.id.parseIntOrZero()
        address = networkEmail.attributes.address
        emailConsentGiven = networkEmail.attributes.emailConsentGiven
    }

    /**
     * Keeps the input order, so an empty input gives an empty RealmList rather than null.
     */
    private fun toClientEmails(networkEmails: List<NetworkEmail>) = RealmList<Email>().apply {
        networkEmails.forEach { add(toClientEmail(it)) }
    }

    private fun toClientInsuranceInfo(networkInsurance: NetworkInsurance) = ClientInsuranceInfo().apply {
        externalId = networkInsurance.id.parseIntOrZero()
        responsibilityType = networkInsurance.attributes.responsibilityType
    }

    private fun toClientInsuranceInfos(networkInsurances: List<NetworkInsurance>) = RealmList<ClientInsuranceInfo>().apply {
        networkInsurances.forEach { add(toClientInsuranceInfo(it)) }
    }

    private fun toClientPhone(networkPhone: NetworkPhone) = Phone().apply {
        externalId = networkPhone.id.parseIntOrZero()
        number = networkPhone.attributes.number
        leaveTextMessage = networkPhone.attributes.leaveTextMessage.unboxBooleanOrFalse()
    }

    private fun toClientPhones(networkPhones: List<NetworkPhone>) = RealmList<Phone>().apply {
        networkPhones.forEach { add(toClientPhone(it)) }
    }

    private fun toClientRelationship(networkRelationship: NetworkClientRelationship) = ClientRelationship().apply {
        id = networkRelationship.id.parseIntOrZero()
        isHidden = networkRelationship.attributes.isHidden.toBoolean()
        phoneReminderType = networkRelationship.attributes.phoneReminderType
        // Enabled email reminders set the id to 0 and disabled ones leave it null, so a null
        // reminderEmailId marks reminders as off.
        reminderEmailId = if (networkRelationship.attributes.enableEmailReminders.toBoolean()) 0 else null
        // Read from the nested related-client link; ClientResponseToRelatedClientsMapper uses this
        // same link id to choose which included clients to map.
        relatedClientId = networkRelationship.relationships.relatedClient.data.id.parseIntOrZero()
        billingDelegation = networkRelationship.attributes.billingDelegation.toBoolean()
    }

    private fun toClientRelationships(networkRelationships: List<NetworkClientRelationship>) = RealmList<ClientRelationship>().apply {
        networkRelationships.forEach { add(toClientRelationship(it)) }
    }

    /**
     * The when is used as an expression, so it must cover every NetworkClient variant. A new
     * variant needs a branch here before this compiles. The apply block runs on whichever Client
     * was built.
     */
    fun map(clientResponse: ClientResponse) = when (val networkClientData = clientResponse.data) {
        is NetworkClient.Client -> toClient(networkClientData)
        is NetworkClient.Couple -> toClient(networkClientData)
        is NetworkClient.Contact -> toClient(networkClientData)
    }.apply {
        // Unlike the three lists below, insurances are not filtered against the primary record's
        // relationships.
        insuranceInfos = toClientInsuranceInfos(clientResponse.getInsurancesInfo())

        // Ids are matched as raw strings before parsing. For example, included emails "1", "2" and
        // "3" with relationship ids {"2", "3"} yield only emails 2 and 3.
        val relatedEmailsIds = clientResponse.data.relationships.emails.data.toIdSet()
        emails = toClientEmails(clientResponse.getEmails().filter { relatedEmailsIds.contains(it.id) })

        val relatedPhonesIds = clientResponse.data.relationships.phones.data.toIdSet()
        phones = toClientPhones(clientResponse.getPhones().filter { relatedPhonesIds.contains(it.id) })

        // The same filtering keeps only the relationship entries that the primary record itself
        // links to.
        val relatedClientsRelationshipIds = clientResponse.data.relationships.clients.data.toIdSet()
        clientRelationships = toClientRelationships(clientResponse.getRelationships().filter { relatedClientsRelationshipIds.contains(it.id) })

        // Stays null when the record has no meta block.
        invoicesCount = clientResponse.data.meta?.invoicesCount
    }
}
