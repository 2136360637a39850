/*
 * Builds the rows of the contact-relationship form from a relationship view state. It looks up the
 * related client by id and, when a client is returned, takes the name and contact rows from it;
 * otherwise it uses the name, phones and emails held in the view state. After a read-only name row
 * and the contact rows, it appends a relationship value row, an emergency-contact switch and a
 * remove button, all under the relationship header. Each of those three rows is tagged with one of
 * the companion context strings, and the list is wrapped in a holder.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherItem
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.stringprovider.StringResources

class ClientFormRelationshipStateToClientFormContactRelationshipFormItemsHolder(
        val dao: DataAccessProvider,
        val stringProvider: StringResources)
    : Converter<ClientFormRelationshipViewState, ClientFormContactRelationshipFormItemsHolder> {

    override fun convert(context: MapperyContext,
                         source: ClientFormRelationshipViewState): ClientFormContactRelationshipFormItemsHolder {

        val relationshipLabel = stringProvider.formatStrings(R.string.relationship)
        val removeLabel = stringProvider.formatStrings(R.string.remove_relationship)
        val emergencyContactLabel = stringProvider.formatStrings(R.string.emergency_contact)
        val nameLabel = stringProvider.formatStrings(R.string.name)

        // The result is nullable, and a null here selects the view-state fallbacks below for both
        // the contact rows and the displayed name.
        val relatedClient: Client? = dao.copyUnmanaged(dao.clientDao().findById(source.relatedClientId))

        // Prefer the stored client's data; fall back to the values kept in the view state.
        val contactInfoItems: List<ClientFormItemState> =
                relatedClient?.let { ClientToClientDetailsItemHolder.contactInfo(it) } ?: with(ClientToClientDetailsItemHolder) { contactPhones(source.relatedClientPhones) + contactEmails(source.relatedClientEmails) }
        // Gives the stored client's display name when a client was found, else the name saved in
        // the view state.
        val clientName = relatedClient?.let { relClient -> relClient.clientDisplayName() }
                ?: source.relatedClientName

        // The name row is built with enabled set to false, so it shows the value without allowing
        // edits.
        val readOnlyRelationship = ClientFormItemState(
                headerTitle = "Contact Info",
                title = nameLabel,
                value = clientName,
                enabled = false
        )

        // Rows come out in a fixed order: the name row, the contact rows, then the relationship
        // row, switch and button, which all share relationshipLabel as their header title.
        val items = mutableListOf<SectionHeaderAdapter.HeaderTitleProvider>(readOnlyRelationship)
        items.addAll(contactInfoItems)
        items.apply {
            add(ClientFormItemState(
                    headerTitle = relationshipLabel,
                    title = relationshipLabel,
                    value = source.humanizedRelationshipName(),
                    context = CONTEXT_RELATIONSHIP,
                    enabled = true
            ))

            add(ClientFormSwitcherItem(
                    headerTitle = relationshipLabel,
                    context = CONTEXT_EMERGENCY
            ).apply {
                subtitle = emergencyContactLabel
                isChecked = source.emergencyContact
            })

            add(ClientFormButtonState(
                    headerTitle = relationshipLabel,
                    context = CONTEXT_REMOVE,
                    text = removeLabel
            ))
        }

        return ClientFormContactRelationshipFormItemsHolder(items)
    }

    override fun sourceClass() = ClientFormRelationshipViewState::class.java

    override fun targetClass() = ClientFormContactRelationshipFormItemsHolder::class.java

    /**
     * These values are the context tags on the relationship, emergency and remove rows, so those
     * three rows can be told apart by their context rather than by their labels.
     */
    companion object {
        const val CONTEXT_RELATIONSHIP = "Relationship"
        const val CONTEXT_EMERGENCY = "Emergency"
        const val CONTEXT_REMOVE = "Remove"
    }
}
