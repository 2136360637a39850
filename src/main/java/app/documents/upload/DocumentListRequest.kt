package app.documents.upload

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.network.api.mobile.MobileApiManager
import ef.m_2
import org.kodein.di.b
import org.kodein.di.DIAware
import org.kodein.type.TypeReference
import org.kodein.type.d_2
import org.kodein.type.q_2
import usecase.UseCase

class DocumentListRequest(
    kodein: DIAware,
    private val type: StoredDocumentParentType,
    private val parentId: Number
) : UseCase<DocumentListRequest.Params>(kodein) {

    data class Params(val docId: Int)

    // type tokens for the injected dependencies
    class MobileApiTypeToken : TypeReference<MobileApiManager>()
    class DaoTypeToken : TypeReference<DataAccessProvider>()

    /**
     * Subclassing TypeReference keeps the generic type readable at runtime through superType.
     */
    private val mobileApiManager: MobileApiManager by kodein.b(d_2(q_2.e(MobileApiTypeToken().superType), MobileApiManager::class.java), null)
    private val dao: DataAccessProvider by kodein.b(d_2(q_2.e(DaoTypeToken().superType), DataAccessProvider::class.java), null)

    override fun buildUseCaseObservable2(params: Params?): m_2<*> {
        return loadDocuments(params)
    }

    fun loadDocuments(params: Params?): m_2<*> {
        // Null params throw IllegalStateException.
        checkNotNull(params)
        var theParentId: Number? = null

        // For appointments, parentId is a record id resolved to its client's id; other types use
        // it as given. A missing record or client throws at checkNotNull.
        if (StoredDocumentParentType.APPOINTMENT == type) {
            theParentId = dao.clinicianDefaults().findById(parentId.toLong())?.client?.id
        } else {
            theParentId = parentId
        }
        checkNotNull(theParentId)

        // toInt truncates ids beyond Int range.
        return mobileApiManager.getClientStoredDocuments(theParentId!!.toInt(), params.docId)
    }
}
