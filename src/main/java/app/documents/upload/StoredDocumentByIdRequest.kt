/*
 * Use case that downloads a stored document's content for a client and emits the Retrofit response
 * carrying the raw body. The client id comes from the parent. For an appointment it is the client
 * of the record found by id in dao.clinicianDefaults(). Otherwise it is the parent id itself.
 */
package app.documents.upload

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable
import org.kodein.di.instance
import okhttp3.ResponseBody
import org.kodein.di.DIAware
import retrofit2.Response
import usecase.UseCase

class StoredDocumentByIdRequest(kodein: DIAware, private val type: StoredDocumentParentType, private val parentId: Number)
    : UseCase<StoredDocumentByIdRequest.Params, Response<ResponseBody>>(kodein) {

    /**
     * Only the document's externalId is read from this stored document.
     */
    data class Params(val storedDocument: StoredDocument)

    private val mobileApiManager: MobileApiManager by kodein.instance()
    private val dao: DataAccessProvider by kodein.instance()

    override fun buildUseCaseObservable(params: Params?): Observable<Response<ResponseBody>> {
        return updateStoredDocument(params)
    }

    fun updateStoredDocument(params: Params?): Observable<Response<ResponseBody>> {
        checkNotNull(params)
        var theParentId: Number? = null

        // This resolves the id the same way as the delete and rename requests. If the appointment
        // lookup yields no client id, checkNotNull below throws IllegalStateException before
        // getClientDocument is called.
        if (StoredDocumentParentType.APPOINTMENT == type) {
            theParentId = dao.clinicianDefaults().findById(parentId.toLong())?.client?.id
        } else {
            theParentId = parentId
        }
        checkNotNull(theParentId)

        // Downloads the document by its external id; the parent id is narrowed with toInt.
        return mobileApiManager.getClientDocument(theParentId!!.toInt(), params.storedDocument.externalId)
    }
}
