/*
 * Turns ClientRelationship records into ClientContactViewState objects. toViewState converts a
 * relationship with the mappery converter and keeps only its status, portal access status,
 * relationship name and reminder fields. It takes the remaining fields from the relationship
 * itself, a localized header, and a client looked up by clientId. toViewStates maps a list that
 * way, then wraps every relationship name except the member_of_couple text in the relationship_for
 * string.
 */
package app.clientcontacts

import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.util.stringprovider.StringResources

/**
 * Maps ClientRelationship model/s into ClientContactViewState model/s.
 */
class ClientContactViewStateMapper(
    private val dao: DataAccessProvider,
    private val stringProvider: StringResources,
    private val mapperyHolder: MapperyHolder
) {

    fun toViewStates(clientRelationships: List<ClientRelationship>): List<ClientContactViewState> {
        val relationshipViewStates = clientRelationships.map(::toViewState)

        // The check uses the name the converter produced: any name X other than the
        // member_of_couple text becomes relationship_for formatted with X, and order and size
        // follow the input.
        return relationshipViewStates.map { item ->
            if (item.relationshipName != stringProvider.formatStrings(R.string.member_of_couple)) {
                item.copy(
                    relationshipName = stringProvider.formatStrings(R.string.relationship_for, item.relationshipName)
                )
            } else {
                item
            }
        }
    }

    fun toViewState(relationship: ClientRelationship): ClientContactViewState {
        val viewStateBase: ClientContactViewState =
            mapperyHolder.mappery().convert(relationship, ClientContactViewState::class.java)

        return ClientContactViewState(
            headerTitle = stringProvider.formatStrings(R.string.relationships),
            contact = dao.insert(dao.clientDao().findById(relationship.clientId)) as Client?,
            billingDelegation = relationship.billingDelegation,
            clientPortalAccess = relationship.clientPortalAccess,
            clientPortalAccessStatus = viewStateBase.clientPortalAccessStatus,
            relationshipName = viewStateBase.relationshipName,
            relatedClientName = relationship.relatedClientName,
            status = viewStateBase.status,
            emailReminder = viewStateBase.emailReminder,
            phoneReminder = viewStateBase.phoneReminder
        )
    }
}
