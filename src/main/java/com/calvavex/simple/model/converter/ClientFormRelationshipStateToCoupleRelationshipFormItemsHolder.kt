/*
 * Builds the rows of the couple-relationship form. Contact rows come from the related client when
 * the lookup returns one, otherwise from the phones and emails in the view state. Three read-only
 * rows follow under a "Patient Details" header: birthday, sex and gender identity. These are read
 * only from the stored client, so when no client is found each shows a placeholder string. There
 * is no name row at the top, unlike the contact-relationship form.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.util.stringprovider.StringResources

import java.text.SimpleDateFormat
import java.util.Locale

class ClientFormRelationshipStateToCoupleRelationshipFormItemsHolder(
        val dao: DataAccessProvider,
        val stringProvider: StringResources)
    : Converter<ClientFormRelationshipViewState, CoupleRelationshipFormItemsHolder> {

    override fun convert(context: MapperyContext, source: ClientFormRelationshipViewState): CoupleRelationshipFormItemsHolder {
        // A null result sends the contact rows to the view-state fallback and leaves the birthday,
        // sex and gender values null.
        val relatedClient: Client? = dao.copyUnmanaged(dao.clientDao().findById(source.relatedClientId))

        val contactInfoItems: List<ClientFormItemState> =
                relatedClient?.let { ClientToClientDetailsItemHolder.contactInfo(it) } ?: with(ClientToClientDetailsItemHolder) { contactPhones(source.relatedClientPhones) + contactEmails(source.relatedClientEmails) }

        val contactSection = "Patient Details"

        // The pattern month/day/four-digit-year in the US locale prints no leading zeros, so
        // single-digit months and days take one digit. A missing client or birth date yields null,
        // which becomes the not-specified text.
        val formattedDate = relatedClient?.birthDate?.let { SimpleDateFormat("M/d/yyyy", Locale.US).format(it) }
        val birthday = ClientFormItemState(
                headerTitle = contactSection,
                title = stringProvider.formatStrings(R.string.birthday),
                value = valueOrNotSpecified(formattedDate),
                enabled = false)
        val sex = ClientFormItemState(
                headerTitle = contactSection,
                title = stringProvider.formatStrings(R.string.sex),
                value = relatedClient?.sex?.takeIf { it.isNotBlank() } ?: stringProvider.formatStrings(R.string.prefer_not_to_say),
                enabled = false)
        val genderIdentity = ClientFormItemState(
                headerTitle = contactSection,
                title = stringProvider.formatStrings(R.string.gender_identity),
                value = valueOrNotSpecified(relatedClient?.genderInfo),
                enabled = false)

        val items = mutableListOf<SectionHeaderAdapter.HeaderTitleProvider>()
        items.addAll(contactInfoItems)
        items.apply {
            add(birthday)
            add(sex)
            add(genderIdentity)
        }

        return CoupleRelationshipFormItemsHolder(items)
    }

    /**
     * Returns the not-specified string for null, empty or whitespace-only input and the value
     * unchanged otherwise; isNullOrBlank lets the else branch use value as non-null.
     */
    private fun valueOrNotSpecified(value: String?): String {
        return if (value.isNullOrBlank()) stringProvider.formatStrings(R.string.not_specified) else value
    }

    override fun sourceClass() = ClientFormRelationshipViewState::class.java

    override fun targetClass() = CoupleRelationshipFormItemsHolder::class.java
}
