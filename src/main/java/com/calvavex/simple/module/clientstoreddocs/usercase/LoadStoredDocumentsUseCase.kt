/*
 * Loads the stored documents of one client or appointment as an Rx Observable. The parent type and
 * id are fixed at construction, and buildUseCaseObservable ignores its parameter.
 */
package com.calvavex.simple.module.clientstoreddocs.usercase

import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable
import org.kodein.di.instance
import org.kodein.di.DIAware
import usecase.UseCase

class LoadStoredDocumentsUseCase(kodein: DIAware,
                                 private val type: StoredDocumentParentType,
                                 private val parentId: Number): UseCase<Any, List<StoredDocument>>(kodein) {
    private val mobileApiManager by kodein.instance<MobileApiManager>()

    override fun buildUseCaseObservable(parameter: Any?): Observable<List<StoredDocument>> {
        // Only CLIENT takes the client call with an Int id; APPOINTMENT falls to the else branch
        // with a Long id.
        return if (type == StoredDocumentParentType.CLIENT) {
            mobileApiManager.fetchClientStoredDocuments(parentId.toInt())
        } else {
            mobileApiManager.getAppointmentStoredDocuments(parentId.toLong())
        }
        .map { it.documents }
    }
}
