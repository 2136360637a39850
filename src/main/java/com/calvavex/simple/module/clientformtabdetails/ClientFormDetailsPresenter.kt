/*
 * Renders whatever the ClientFormStateManager emits and writes the user's edits on the details tab
 * back into its clientFormViewState. Every edit method changes that state and then calls
 * updateState(). onViewCreated subscribes the screen to stateHolder.source(), so a screen must be
 * attached by then. Couple relationships sit in a two-slot value on the state, chosen by isFirst
 * or by position 0 versus any other position.
 */
package com.calvavex.simple.module.clientformtabdetails

import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.model.converter.getKeysByValue
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.model.appointment.Type
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.instance
import org.kodein.di.DIAware

class ClientFormDetailsPresenter(kodein: DIAware) :
        SimplePresenter<ClientFormDetailsPresenter.ClientFormDetailsScreen>(kodein) {

    /**
     * Injected from kodein; the presenter keeps no form data of its own, and all reads and writes
     * go through this holder's clientFormViewState.
     */
    private val stateHolder: ClientFormStateManager by kodein.instance()

    override fun onViewCreated() {
        super.onViewCreated()

        // The subscription is ended by bindUntilDestroy when the screen is destroyed, and it is
        // delivered on the main thread so showItems can touch views.
        stateHolder
                .source()
                .map {
                    // Each emitted state is converted into a list of section header providers; the
                    // unchecked cast relies on the converter returning that element type.
                    mapperyHolder
                            .mappery()
                            .convert(it, ArrayList::class.java) as ArrayList<SectionHeaderAdapter.HeaderTitleProvider>
                }
                .compose(screen.bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { screen.showItems(it) }
    }

    fun setRelationshipName(relationshipName: String) {
        // Maps the displayed name back to its key in relationshipsMap; a name that no key maps to,
        // such as free text, is stored as "other".
        val relationshipValue = getKeysByValue(ClientRelationship.relationshipsMap, relationshipName).firstOrNull()
                ?: "other"
        stateHolder.clientFormViewState.relationshipName = relationshipValue
        stateHolder.updateState()
    }

    fun getClinicians(): List<Clinician> {
        // Each result of dao.update is cast back to Clinician, so any other returned type throws
        // ClassCastException.
        return dao.clinicianDao()
                .getClinicians(true)
                .map { dao.update(it) as Clinician }
    }

    fun setClinician(clinician: Clinician) {
        stateHolder.updateState(clinician = clinician)
    }

    fun getOffices(): List<Office> = dao.officeDao().getAll().map { dao.update(it) as Office }

    fun showRelationship(position: Int) {
        // Position 0 reads the first couple slot and any other value, for example 1 or 5, reads
        // the second; an empty slot clears the row instead.
        val relationship = if (position == 0) {
            stateHolder.clientFormViewState.coupleRelationship.first
        } else {
            stateHolder.clientFormViewState.coupleRelationship.second
        }

        if (relationship == null) {
            screen.clearRelationship(position)
        } else {
            screen.showCoupleRelationship(relationship, position)
        }
    }

    fun buildClientHolder(): ClientHolder {
        val state = stateHolder.clientFormViewState
        // Client IDs the picker must exclude are visible relationship targets, the client itself
        // and both couple partners. For example, visible [7], hidden [9], externalId 3 and first
        // partner 12 give [7, 3, 12], so hidden ones stay pickable.
        val currentClients = state
                .relationships.itemsList
                .orEmpty()
                .filterNot { it.isHidden }
                .map { it.relatedClientId }
                .toMutableList()
        currentClients.add(state.externalId)

        //for couple relationships add existing ids too
        state.coupleRelationship.first?.run { currentClients.add(relatedClientId) }
        state.coupleRelationship.second?.run { currentClients.add(relatedClientId) }

        return ClientHolder(
                excludedClientsId = currentClients,
                pickerType = ClientHolder.PickerType.CLIENT_AND_CONTACT,
                creationType = ThisType.CONTACT,
                type = Type.Individual
        )
    }

    fun addRelatedClient(clientId: Int, relationshipName: String, isFirst: Boolean) {
        // If the form loaded with a relationship to the same clientId, its id is reused; otherwise
        // the new record gets a null id.
        val exitingRelRecord = stateHolder
                .initialRelationships
                .firstOrNull { it.relatedClientId == clientId }

        val newRecord = ClientFormRelationshipViewState(
                exitingRelRecord?.id,
                stateHolder.clientFormViewState.externalId, clientId).apply {
            this.relatedClientName = relationshipName
            // The relationship type always starts as "other", whatever name was passed in.
            this.relationshipName = "other"
        }

        with(stateHolder) {
            val oldState = clientFormViewState.coupleRelationship
            // The slot value is replaced by a copy rather than mutated, so the other slot keeps
            // its record.
            clientFormViewState.coupleRelationship =
                    if (isFirst) {
                        oldState.copy(first = newRecord)
                    } else {
                        oldState.copy(second = newRecord)
                    }

            updateState()
        }
    }

    fun clearCoupleRelationship(isFirst: Boolean) {
        with(stateHolder) {
            val oldState = clientFormViewState.coupleRelationship
            clientFormViewState.coupleRelationship =
                    if (isFirst) {
                        oldState.copy(first = null)
                    } else {
                        oldState.copy(second = null)
                    }

            updateState()
        }
    }

    fun setContactRelationship(contactViewState: ClientFormRelationshipViewState, isFirst: Boolean) {
        // This changes the caller's object, and that same instance is then stored in the slot.
        contactViewState.relationshipName = "other"

        with(stateHolder) {
            val oldState = clientFormViewState.coupleRelationship
            clientFormViewState.coupleRelationship =
                    if (isFirst) {
                        oldState.copy(first = contactViewState)
                    } else {
                        oldState.copy(second = contactViewState)
                    }
            updateState()
        }
    }

    fun onClientStatusChanged(status: ClientStatus) {
        stateHolder.clientFormViewState.clientStatus = status
        stateHolder.updateState()
    }

    /**
     * Positions follow showRelationship's rule: 0 means the first slot and anything else the
     * second.
     */
    interface ClientFormDetailsScreen : SimplePresenter.PresenterScreen {
        fun showItems(items: ArrayList<SectionHeaderAdapter.HeaderTitleProvider>)
        fun showCoupleRelationship(item: ClientFormRelationshipViewState, position: Int)
        fun clearRelationship(position: Int)
    }
}
