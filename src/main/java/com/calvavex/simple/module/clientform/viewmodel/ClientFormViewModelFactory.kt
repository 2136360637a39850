/*
 * Creates ClientFormViewModel for a ViewModelProvider, passing on the DI container and the form
 * settings fixed when the factory was built. A request for any other class throws
 * IllegalStateException.
 */
package com.calvavex.simple.module.clientform.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

import org.kodein.di.DI

class ClientFormViewModelFactory(
    private val kodein: DI,
    private val clientId: Int,
    private val isNewClient: Boolean,
    private var creationType: ThisType,
    private val showRelationships: Boolean,
    private val isEditable: Boolean,
    private val relationshipState: ClientFormRelationshipViewState?
) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of ClientFormViewModel, not only the exact
        // class.
        if (!modelClass.isAssignableFrom(ClientFormViewModel::class.java)) {
            throw IllegalStateException("ClientFormViewModelFactory can create only ClientFormViewModel")
        }
        // The unchecked cast holds because the check above ensures T is ClientFormViewModel or one
        // of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return ClientFormViewModel(
            kodein,
            clientId,
            isNewClient,
            creationType,
            showRelationships,
            isEditable,
            relationshipState
        ) as T
    }
}
