package app.documents.upload

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest
import com.calvavex.simple.network.api.mobile.MobileApiManager
import ef.m_2
import org.kodein.di.b
import org.kodein.di.DIAware
import org.kodein.type.TypeReference
import org.kodein.type.d_2
import org.kodein.type.q_2
import usecase.UseCase

class StoredDocumentRenameRequest(kodein: DIAware, private val type: StoredDocumentParentType, private val parentId: Number)
    : UseCase<StoredDocumentRenameRequest.Params>(kodein) {

    data class Params(val docId: Int, val name: String)

    // type tokens for the injected dependencies
    class RenameApiTypeToken : TypeReference<MobileApiManager>()
    class RenameDaoTypeToken : TypeReference<DataAccessProvider>()

    /**
     * TypeReference subclasses let superType carry the generic type at runtime.
     */
    private val mobileApiManager: MobileApiManager by kodein.b(d_2(q_2.e(RenameApiTypeToken().superType), MobileApiManager::class.java), null)
    private val dao: DataAccessProvider by kodein.b(d_2(q_2.e(RenameDaoTypeToken().superType), DataAccessProvider::class.java), null)

    override fun buildUseCaseObservable2(params: Params?): m_2<*> {
        return renameStoredDocument(params)
    }

    /**
     * Null params, or an appointment whose lookup yields no client, throw IllegalStateException
     * before any call.
     */
    fun renameStoredDocument(params: Params?): m_2<*> {
        checkNotNull(params)
        var theParentId: Number? = null

        // Appointment parents resolve to the client id of the matching record; other parent types
        // pass through unchanged.
        if (StoredDocumentParentType.APPOINTMENT == type) {
            theParentId = dao.clinicianDefaults().findById(parentId.toLong())?.client?.id
        } else {
            theParentId = parentId
        }
        checkNotNull(theParentId)

        // The new title is wrapped in UpdateStoredDocumentTitleRequest; the parent id is narrowed
        // with toInt.
        return mobileApiManager.renameStoredDocument(theParentId!!.toInt(), params.docId, UpdateStoredDocumentTitleRequest(params.name))
    }
}
