package app.documents.upload

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.network.api.mobile.MobileApiManager
import ef.m_2
import org.kodein.di.b
import org.kodein.di.DIAware
import org.kodein.type.TypeReference
import org.kodein.type.d_2
import org.kodein.type.q_2
import usecase.UseCase

class StoredDocumentByIdRequest(kodein: DIAware, private val type: StoredDocumentParentType, private val parentId: Number)
    : UseCase<StoredDocumentByIdRequest.Params>(kodein) {

    data class Params(val storedDocument: StoredDocument)

    // type tokens for the injected dependencies
    class StoredDocApiTypeToken : TypeReference<MobileApiManager>()
    class StoredDocDaoTypeToken : TypeReference<DataAccessProvider>()

    /**
     * The TypeReference subclasses exist so superType carries the full generic type at runtime.
     */
    private val mobileApiManager: MobileApiManager by kodein.b(d_2(q_2.e(StoredDocApiTypeToken().superType), MobileApiManager::class.java), null)
    private val dao: DataAccessProvider by kodein.b(d_2(q_2.e(StoredDocDaoTypeToken().superType), DataAccessProvider::class.java), null)

    override fun buildUseCaseObservable2(params: Params?): m_2<*> {
        return updateStoredDocument(params)
    }

    fun updateStoredDocument(params: Params?): m_2<*> {
        checkNotNull(params)
        var theParentId: Number? = null

        // An appointment parentId is looked up and replaced by its client's id; any other type is
        // used directly. A missing lookup result throws IllegalStateException.
        if (StoredDocumentParentType.APPOINTMENT == type) {
            theParentId = dao.clinicianDefaults().findById(parentId.toLong())?.client?.id
        } else {
            theParentId = parentId
        }
        checkNotNull(theParentId)

        // Issues a delete keyed by the document's external id; the parent id is narrowed with
        // toInt.
        return mobileApiManager.deleteClientDocument(theParentId!!.toInt(), params.storedDocument.getExternalId())
    }
}
