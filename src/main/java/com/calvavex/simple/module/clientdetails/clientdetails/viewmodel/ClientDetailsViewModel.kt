/*
 * Loads one client's details and visible relationships into screen state, and turns taps into
 * one-shot navigation events. requestData looks up the client by the constructor id. It maps the
 * client with the mappery converter and the relationships with the contact view-state mapper, then
 * publishes the combined list. The click handlers post ConsumableValue wrappers on
 * navigationLiveData, so each event is handled once.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.viewmodel

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.model.converter.ClientDetailsItemStatesHolder
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Phone
import app.clientcontacts.ClientContactViewStateMapper
import com.calvavex.simple.module.clientdetails.clientdetails.ClientDetailsRepository
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientDetailsScreenInfo
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import app.settings.AppSettings2
import com.calvavex.simple.util.ConsumableValue
import org.kodein.di.DI
import org.kodein.di.instance

class ClientDetailsViewModel(kodein: DI, private val clientId: Int) : BaseViewModel<ClientDetailsScreenInfo>(kodein) {

    private val useCase: ClientDetailsRepository by kodein.instance()
    private val mapperyHolder: MapperyHolder by kodein.instance<MapperyHolder>()
    private val preferenceRepository: AppSettings2 by kodein.instance()
    private val clientDetailsConverter: ClientContactViewStateMapper by kodein.instance()

    sealed class ClientDetailsEvent : BaseViewModel.Destination {
        data class OpenClientDetails(val clientId: Int) : ClientDetailsEvent()
        data class EmergencyContact(val phones: List<Pair<String?, Phone>>, val hideCallerId: Boolean) : ClientDetailsEvent()
    }

    fun onClientDetailsClick(clientId: Int) {
        navigationLiveData.value = ConsumableValue(ClientDetailsEvent.OpenClientDetails(clientId))
    }

    fun onEmergencyContactClick(itemState: ClientFormItemState) {
        // A null, empty or whitespace-only value posts no event.
        if (itemState.value?.isNotBlank() == true) {
            val hideCallerId = preferenceRepository.setting.appSettings.hideCallerId
            val phone = Phone().also {
                it.number = itemState.value
            }
            // Sends the single number as an unlabeled phone, with the hideCallerId setting read at
            // the moment of the tap.
            navigationLiveData.value = ConsumableValue(ClientDetailsEvent.EmergencyContact(mutableListOf(Pair(null, phone)), hideCallerId))
        }
    }

    fun requestData() {
        // If the repository finds no client, the screen state is left unchanged.
        useCase.findClient(clientId)?.let { client ->
            val relationships = useCase.findVisibleRelationships(clientId)
            val relationshipViewStates = clientDetailsConverter.toViewStates(relationships)
            val clientItems = mapperyHolder.mappery().convert(client, ClientDetailsItemStatesHolder::class.java)

            // Client rows come first and relationship rows follow. The flag is true only when
            // thisType equals "ClientContact".
            screenState.value = BaseViewModel.ScreenState(ClientDetailsScreenInfo(clientItems.items + relationshipViewStates, client.thisType == "ClientContact"), null, null)
        }
    }
}
