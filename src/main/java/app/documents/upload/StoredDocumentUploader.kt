package app.documents.upload

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.kodein.di.instance
import org.kodein.di.DIAware
import usecase.UseCase

/**
 * Use case that uploads StoreDocuments to BE
 *
 * If parent type is not CLIENT, we search the Appointment with the supplied ID on realm, then get the Client ID from that object. Afterwards, BE is called.
 *
 * @property kodein the framework to retrieve dependencies from.
 * @property parentType Type of parent of the stored document
 * @property parentId ID of parent of the stored document
 * @property dao access to the local db, used to retrieve appointments
 */
class StoredDocumentUploader(
    kodein: DIAware,
    private val parentType: StoredDocumentParentType,
    private val parentId: Number
) : UseCase<Any, ResponseBody>(
    kodein
) {

    private val mobileApiManager: MobileApiManager by kodein.instance<MobileApiManager>()
    private val dao: DataAccessProvider by kodein.instance<DataAccessProvider>()

    /**
     * Call this method to upload a new document to BE
     * @param params   document information used for the upload method
     */
    override fun buildUseCaseObservable(params: Any?) = uploadDocument(params as Params?)

    fun uploadDocument(params: Params?): Observable<ResponseBody> {
        // Null params throw IllegalStateException here, before any part is built or any request is
        // sent.
        val uploadParamsNotNull = checkNotNull(params)
        // The same name is sent twice: as the filename of the "document" part and as the separate
        // "name" field.
        val documentPart = MultipartBody.Part.createFormData(
            "document",
            uploadParamsNotNull.name,
            uploadParamsNotNull.requestBody
        )
        val namePart = MultipartBody.Part.createFormData("name", uploadParamsNotNull.name)
        val documentableTypePart = MultipartBody.Part.createFormData("documentable_type", "BaseAppointment")
        val documentableIdPart = MultipartBody.Part.createFormData("documentable_id", parentId.toString())

        // CLIENT parents send only the name and document parts, addressed by parentId itself.
        return if (parentType == StoredDocumentParentType.CLIENT) {
            mobileApiManager.uploadClientDocument(
                parentId.toInt(),
                namePart,
                documentPart
            )
        } else {
            // For every other parent type, parentId is looked up as an appointment in the local
            // database. If no row matches, a null client ID is passed on. documentable_id carries
            // parentId, and the type is always "BaseAppointment".
            val baseAppointment =
                dao.clinicianDefaults()
                    .findById(parentId.toLong())
            mobileApiManager.uploadStoredDocument(
                baseAppointment?.client?.id,
                namePart,
                documentPart,
                documentableIdPart,
                documentableTypePart
            )
        }
    }

    data class Params(val name: String, val requestBody: RequestBody)

}
