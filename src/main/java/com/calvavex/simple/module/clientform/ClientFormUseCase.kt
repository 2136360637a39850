/*
 * Collects the client form's data operations behind one class. View state comes from a locally
 * stored client passed through the mapper, and titles come from the title provider. Client and
 * couple submissions go to the repository's remote create calls.
 */
package com.calvavex.simple.module.clientform

import app.clientform.data.ClientFormRepository
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.util.ClientFormTitleProvider
import com.calvavex.simple.module.clientform.util.ClientFormViewStateMapper

class ClientFormUseCase(val titleProvider: ClientFormTitleProvider,
                        val repository: ClientFormRepository,
                        val decompositionManager: ClientFormViewStateMapper) {
    /**
     * When no local client exists under id, this falls back to the local client for creationType,
     * so a new client still gets a view state.
     */
    fun buildViewState(id: Int, creationType: ThisType,
                       showRelationships: Boolean,
                       isEditable: Boolean) = (repository.getLocalClientById(id)
            ?: repository.getLocalClient(creationType)).let { decompositionManager.buildViewState(it, showRelationships, isEditable) }

    fun getTitle(id: Int) = titleProvider.titleFor(id)

    /**
     * Passes creationType and request unchanged to the repository's remote create call.
     */
    fun submitClient(creationType: ThisType, request: ClientRequest) = repository.createRemoteClient(creationType, request)

    fun submitCouple(request: CoupleRequest) = repository.createRemoteCouple(request)
}
