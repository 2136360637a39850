/*
 * Keeps the relationships section of a client form in a shared ClientFormStateManager and edits it
 * for the contacts tab. onViewCreated subscribes to the state source for the screen's lifetime. On
 * each emission it maps the non-hidden relationships to rows, storing each row's visible index in
 * its meta. openRelationship turns that index back into an index into itemsList, saves it in
 * selectedIndex and opens a form. The result methods replaceSelectedRelationship and
 * removeSelectedRelationship act on that saved index, so a row must be opened before they are
 * called. After changing the lists, the mutating methods call stateHolder.updateState().
 */
package com.calvavex.simple.module.clientformtabcontacts

import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientformrelationship.ClientFormRelationshipArgs
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import org.kodein.di.instance
import org.kodein.di.DIAware

open class ClientFormContactsPresenter(kodein: DIAware) : SimplePresenter<SimplePresenter.PresenterScreen>(kodein) {

    /**
     * Index into itemsList, hidden items included, of the last opened relationship. It starts at
     * 0, so selected-row operations before any open act on the first item.
     */
    private var selectedIndex: Int = 0
    /**
     * The same instance is read by the fragment when it builds the picker request.
     */
    val stateHolder: ClientFormStateManager by kodein.instance()


    override fun onViewCreated() {
        super.onViewCreated()
        // bindUntilDestroy ends the subscription with the screen; the cast requires the screen to
        // be a ContactsScreen.
        stateHolder.source()
            .compose((screen as ContactsScreen).bindUntilDestroy())
            .subscribe {
                // A null itemsList gives an empty list, so no rows are shown.
                val value = stateHolder.clientFormViewState.relationships.itemsList?.filter {
                    !it.isHidden
                }.orEmpty()

                // Meta holds the index in the filtered list. For items [A, B hidden, C], C gets
                // index 1, and openRelationship maps it back to 2. Every row gets the same
                // headerTitle, so there is one section.
                val relationships = mapperyHolder.mappery()
                    .convert(value, ClientContactViewState::class.java)
                    .mapIndexed { index, it ->
                        ClientFormItemState(
                            context = "CONTACT",
                            headerTitle = stringProvider.formatStrings(R.string.contacts),
                            title = it.relationshipName,
                            value = it.contactName(),
                            meta = hashMapOf("META_RELATED_CLIENT_ID" to index),
                            error = it.isError
                        )
                    }

                (screen as ContactsScreen).showContacts(relationships)
            }

    }

    fun addRelatedClient(clientId: Int, name: String?) {
      // If the client had a relationship in the initial state, its id is reused and removed from
      // destroyedItems.
      val oldRelationship = stateHolder.initialRelationships.find { it.relatedClientId == clientId }

      oldRelationship?.let { relationship -> relationship.id?.toInt()?.let{ id -> stateHolder.clientFormViewState.relationships.destroyedItems.remove(id)}}

      // The new relationship links the form's externalId to the chosen client; its name is
      // "parent" for an unsaved minor, otherwise "other".
      val relationshipViewState = ClientFormRelationshipViewState(oldRelationship?.id, stateHolder.clientFormViewState.externalId, clientId)
      relationshipViewState.relatedClientName = name
      relationshipViewState.relationshipName = if (isMinorUnsaved()) "parent" else "other"
      // A client missing from the DAO leaves contactName null.
      val client: Client? =  dao.clientDao().findById(clientId)
      relationshipViewState.contactName = client?.let {  it.clientDisplayName() }

      // This must run before add, because applyBillingDelegation only applies while itemsList is
      // still empty.
      applyBillingDelegation(relationshipViewState)

      stateHolder.clientFormViewState.relationships.add(relationshipViewState)
      stateHolder.updateState()
    }


    fun openRelationship(visibleIndex: Int) {
        val viewState = stateHolder.clientFormViewState
        // The row index counts visible relationships only, so it is turned into the index of the
        // same relationship in itemsList, which also holds the hidden ones.
        val visibleRelationship = viewState.relationships.itemsList?.filter { !it.isHidden }?.getOrNull(visibleIndex)
        // `===` finds the same object, not an equal copy. If the visible row is missing, -1 falls
        // back to visibleIndex unchanged.
        val index = viewState.relationships.itemsList?.indexOfFirst { it === visibleRelationship }?.takeIf { it >= 0 } ?: visibleIndex
        // Saved before the bounds check, so an out-of-range index is still remembered for the
        // result handlers.
        selectedIndex = index
        if (viewState.relationships.itemsList.isNullOrEmpty() || (viewState.relationships.itemsList?.size ?: 0) <= index)
            return

        val relationshipState = viewState.relationships.itemsList?.get(index)
        if (relationshipState != null) {
              // Related client id 0 opens the client form with the relationship state inside; any
              // other id opens the relationship form.
              if (relationshipState.relatedClientId == 0){
                val holder = ClientHolder(
                  isParentClient = isMinorUnsaved(),
                  creationType =  ThisType.CONTACT
                )

                (screen as ContactsScreen).openClientForm(ClientFormArgs(
                  0,
                  false,
                  holder.creationType,
                  holder.isParentClient || holder.isCouple,
                  holder.isCouple,
                  relationshipState
                )
                )

              } else {
                (screen as ContactsScreen).openContactForm(
                    ClientFormRelationshipArgs(
                      relationshipState,
                      isMinorUnsaved()
                    )
                )
              }
        }
    }

  /**
   * Add a new relationship returned by the contact picker
   * @param contactViewState new contact viewState
   */
    fun addRelationship(contactViewState: ClientFormRelationshipViewState) {
        // A name supplied by the picker is kept; only a null or empty name gets the default.
        if (contactViewState.relationshipName.isNullOrEmpty()) {
            contactViewState.relationshipName = when (isMinorUnsaved()) {
                true -> "parent"
                else -> "other"
            }
        }

        // Runs before add for the same empty-list reason as in addRelatedClient.
        applyBillingDelegation(contactViewState)

        stateHolder.clientFormViewState.relationships.add(contactViewState)
        stateHolder.updateState()
    }


    /**
     * Replace relationship at #selectedIndex
     * @param contactViewState new contact viewState
     */
    private fun replaceSelectedRelationship(contactViewState: ClientFormRelationshipViewState) {
      // A null itemsList also returns here, since its size counts as 0, which is never above
      // selectedIndex; nothing changes and updateState is not called.
      if (stateHolder.clientFormViewState.relationships.itemsList?.isEmpty() == true ||
        (stateHolder.clientFormViewState.relationships.itemsList?.size ?: 0) <= selectedIndex
      ) {
        return
      }
      stateHolder.clientFormViewState.relationships.itemsList?.set(selectedIndex, contactViewState)
      stateHolder.updateState()
    }
  /**
   * Replace the state of a given relationship, or of the selected one when it has no related client
   * @param relationship new contact viewState
   */
  fun updateRelationship(relationship: ClientFormRelationshipViewState) {
    // Id 0 cannot be matched by id, so the relationship at selectedIndex is replaced instead.
    if(relationship.relatedClientId == 0) {
      replaceSelectedRelationship(relationship)
      return
    }

    var index = stateHolder.clientFormViewState.relationships.itemsList?.indexOfFirst {
      it.relatedClientId == relationship.relatedClientId
    }  ?: 0

    // No match gives -1, which skips the replacement, but updateState still runs.
    if (index >= 0) {
      stateHolder.clientFormViewState.relationships.itemsList?.set(index, relationship)
    }
    stateHolder.updateState()

    }

    fun removeSelectedRelationship() {
        // Same bounds guard as replaceSelectedRelationship; out of range or null returns without
        // updating state.
        if (stateHolder.clientFormViewState.relationships.itemsList?.isEmpty() == true ||
            (stateHolder.clientFormViewState.relationships.itemsList?.size ?: 0) <= selectedIndex
        ) {
            return
        }

        stateHolder.clientFormViewState.relationships.removeAt(selectedIndex)
        stateHolder.updateState()
    }

    fun removeRelationshipByClientId(clientId: Int) {
        // Id 0 has no client to match, so it falls back to the selected row.
        if (clientId == 0) {
            removeSelectedRelationship()
            return
        } else {
            var relationships = dao.clientDao().findById(stateHolder.clientFormViewState.externalId)?.clientRelationships.orEmpty()

            // If the stored client still has this relationship and it is not hidden, the
            // relationship is moved to hiddenRelationships with isHidden set, rather than dropped.
            if (relationships.isNotEmpty() && relationships.count { it.relatedClientId == clientId && !it.isHidden } > 0) {
                val index = stateHolder.clientFormViewState.relationships.itemsList?.indexOfFirst {
                    it.relatedClientId == clientId
                } ?: 0
                // hide relationship
                stateHolder.clientFormViewState.relationships.itemsList?.removeAt(index)?.apply {
                    isHidden = true
                    stateHolder.clientFormViewState.hiddenRelationships.add(this)
                }
            } else {
                val index = stateHolder.clientFormViewState.relationships.itemsList?.indexOfFirst {
                    it.relatedClientId == clientId
                }

              // A -1 from indexOfFirst, meaning no match, removes nothing.
              index?.let {
                if (it >= 0) {
                  stateHolder.clientFormViewState.relationships.removeAt(it)

                }
              }
            }
        }
        stateHolder.updateState()
    }

    /**
     * For example, a MINOR with externalId 0 is unsaved, while one with externalId 5 is not.
     */
    fun isMinorUnsaved(): Boolean =
        stateHolder.clientFormViewState.thisType == ThisType.MINOR && stateHolder.clientFormViewState.externalId < 1

    private fun applyBillingDelegation(relationship: ClientFormRelationshipViewState) {
      // Uses externalId == 0 where isMinorUnsaved uses < 1. Only the first relationship of a new
      // minor gets billingDelegation; later ones find itemsList non-empty.
      if (stateHolder.clientFormViewState.externalId == 0 &&
        stateHolder.clientFormViewState.thisType == ThisType.MINOR &&
        stateHolder.clientFormViewState.relationships.itemsList.isNullOrEmpty()) {
          relationship.billingDelegation = true
      }
    }

    interface ContactsScreen : SimplePresenter.PresenterScreen {
        fun showContacts(viewState: List<ClientFormItemState>)
        fun openClientForm(clientFormBundle: ClientFormArgs)
        fun openContactForm(contactFormBundle: ClientFormRelationshipArgs)
    }
}
