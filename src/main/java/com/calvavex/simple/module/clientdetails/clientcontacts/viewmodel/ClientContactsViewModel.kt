/*
 * Builds the contact list for one client's details screen and turns taps on a contact into
 * navigation events. requestData looks up the client by the id given at construction, drops hidden
 * relationships, maps the rest to ClientContactViewState through the shared mapper and publishes
 * them as the screen state. onClientDetailsClick posts a destination wrapped in a ConsumableValue
 * that carries the tapped client's id.
 */
package com.calvavex.simple.module.clientdetails.clientcontacts.viewmodel

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientdetails.clientdetails.ClientDetailsRepository
import com.calvavex.simple.util.ConsumableValue
import org.kodein.di.DI
import org.kodein.di.instance

class ClientContactsViewModel(kodein: DI, private val clientId: Int) :
    BaseViewModel<List<ClientContactViewState>>(kodein) {

    sealed class ClientContactsEvent : BaseViewModel.Destination {
        data class OpenClientDetails(val clientId: Int) : ClientContactsEvent()
    }

    private val useCase: ClientDetailsRepository by kodein.instance()
    private val mapperyHolder: MapperyHolder by kodein.instance()

    fun onClientDetailsClick(clientId: Int) {
        navigationLiveData.value = ConsumableValue(ClientContactsEvent.OpenClientDetails(clientId))
    }

    fun requestData() {
        val client: Client? = useCase.findClient(clientId)

        // If no client is found, an empty list is mapped instead of null, so the screen still gets
        // a state with no contacts.
        val mappedContacts = mapperyHolder.mappery().convert(
            client?.clientRelationships?.filter { !it.isHidden } ?: ArrayList<ClientRelationship>(),
            ClientContactViewState::class.java
        )

        screenState.value = ScreenState(mappedContacts, null, null)
    }

}
