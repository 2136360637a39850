/*
 * Use case that finds the client id owning a stored document and asks the mobile API to delete
 * that document, emitting the raw Retrofit response. For an appointment parent, the record found
 * by id in dao.clinicianDefaults() supplies its client's id; for other parent types the parent id
 * is used as is.
 */
package app.documents.upload

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable
import org.kodein.di.instance
import org.kodein.di.DIAware
import retrofit2.Response
import usecase.UseCase

class DocumentListRequest(
    kodein: DIAware,
    private val type: StoredDocumentParentType,
    private val parentId: Number
) : UseCase<DocumentListRequest.Params, Response<Unit>>(kodein) {

    data class Params(val docId: Int)

    private val mobileApiManager: MobileApiManager by kodein.instance()
    private val dao: DataAccessProvider by kodein.instance()

    override fun buildUseCaseObservable(params: Params?): Observable<Response<Unit>> {
        return loadDocuments(params)
    }

    fun loadDocuments(params: Params?): Observable<Response<Unit>> {
        checkNotNull(params)
        var theParentId: Number? = null

        // A missing record or client leaves theParentId null, so the following checkNotNull throws
        // IllegalStateException while the observable is being built.
        if (StoredDocumentParentType.APPOINTMENT == type) {
            theParentId = dao.clinicianDefaults().findById(parentId.toLong())?.client?.id
        } else {
            theParentId = parentId
        }
        checkNotNull(theParentId)

        // toInt narrows the id, so a Long above Int.MAX_VALUE would wrap.
        return mobileApiManager.deleteClientDocument(theParentId!!.toInt(), params.docId)
    }
}
