/*
 * Use case that renames a stored document on the server and emits the StoredDocument the API
 * returns. It resolves the owning client id the same way as the other document requests, then
 * wraps the new name in UpdateStoredDocumentTitleRequest.
 */
package app.documents.upload

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable
import org.kodein.di.instance
import org.kodein.di.DIAware
import usecase.UseCase

class StoredDocumentRenameRequest(kodein: DIAware, private val type: StoredDocumentParentType, private val parentId: Number)
    : UseCase<StoredDocumentRenameRequest.Params, StoredDocument>(kodein) {

    /**
     * docId picks the document under the resolved client; name becomes its new title.
     */
    data class Params(val docId: Int, val name: String)

    private val mobileApiManager: MobileApiManager by kodein.instance()
    private val dao: DataAccessProvider by kodein.instance()

    override fun buildUseCaseObservable(params: Params?): Observable<StoredDocument> {
        return renameStoredDocument(params)
    }

    fun renameStoredDocument(params: Params?): Observable<StoredDocument> {
        // buildUseCaseObservable passes params through unchanged, so null params throw
        // IllegalStateException here instead of failing later.
        checkNotNull(params)
        var theParentId: Number? = null

        if (StoredDocumentParentType.APPOINTMENT == type) {
            theParentId = dao.clinicianDefaults().findById(parentId.toLong())?.client?.id
        } else {
            theParentId = parentId
        }
        checkNotNull(theParentId)

        // After checkNotNull, theParentId is non-null, so the !! cannot throw here; toInt narrows
        // a Long parent id.
        return mobileApiManager.renameStoredDocument(theParentId!!.toInt(), params.docId, UpdateStoredDocumentTitleRequest(params.name))
    }
}
