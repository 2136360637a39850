/*
 * Presenter that lists, uploads, renames, deletes and opens the stored documents of one client or
 * appointment parent, given by parentType and parentId. Each action runs a use case resolved from
 * Kodein, binds its stream to the screen's lifetime, reports failures through apiError.describe,
 * and on success calls loadDocuments, so documentsData is refilled from the server after every
 * change. The list is kept in saved state, so a recreated screen gets it posted again without a
 * new fetch. Opened documents are downloaded once into the cache directory and reused from there.
 */
package com.calvavex.simple.module.clientstoreddocs

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.evernote.android.state.State
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.clientform.util.canAccessClientById
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.module.clientstoreddocs.usercase.LoadStoredDocumentsUseCase
import com.calvavex.simple.util.FilesDelegate
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.extentions.copyToFile
import analyticevents.StoredDocumentEvent
import app.documents.upload.DocumentListRequest
import app.documents.upload.StoredDocumentByIdRequest
import app.documents.upload.StoredDocumentRenameRequest
import app.documents.upload.StoredDocumentUploader
import io.reactivex.Observable
import java.io.File
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.kodein.di.DIAware
import org.kodein.di.instance
import retrofit2.HttpException
import retrofit2.Response

class StoredDocumentsListPresenter(kodein: DIAware, val parentType: StoredDocumentParentType, private val parentId: Number) : SimplePresenter<StoredDocumentsListPresenter.Screen>(kodein) {

    /**
     * Stays uninitialized until the first successful load or a restore from saved state; the
     * isInitialized checks below rely on this to tell a fresh presenter from a restored one.
     */
    @State(ParcelableListBundler::class)
    lateinit var documents: MutableList<StoredDocument>

    private val filesDelegate: FilesDelegate by kodein.instance()
    /**
     * Every use case gets StoredDocumentsUseCaseParams built from the same parentType and
     * parentId, so all requests target this presenter's parent.
     */
    val loadDocumentsUseCase: LoadStoredDocumentsUseCase by kodein.instance(arg = StoredDocumentsUseCaseParams(parentType, parentId))
    val deleteDocumentsUseCase: DocumentListRequest by kodein.instance(arg = StoredDocumentsUseCaseParams(parentType, parentId))
    val renameDocumentsUseCase: StoredDocumentRenameRequest by kodein.instance(arg = StoredDocumentsUseCaseParams(parentType, parentId))
    val uploadDocumentsUseCase: StoredDocumentUploader by kodein.instance(arg = StoredDocumentsUseCaseParams(parentType, parentId))
    val downloadDocumentUseCase: StoredDocumentByIdRequest by kodein.instance(arg = StoredDocumentsUseCaseParams(parentType, parentId))
    private val analyticManager: AnalyticsManager by kodein.instance()

    interface Screen : PresenterScreen {
        val documentsData: MutableLiveData<List<StoredDocument>>

        fun refresh()

        fun openFile(file: File?, mime: String?)
    }

    override fun onCreate(screen: Screen) {
        onCreateScreen(screen)
    }

    /**
     * Runs the base onCreate first, then posts the restored list if there is one, otherwise starts
     * a load.
     */
    fun onCreateScreen(screen: Screen) {
        super.onCreate(screen)

        if (!::documents.isInitialized) {
            loadDocuments()
        } else {
            screen.documentsData.postValue(documents)
        }
    }

    val documentsDirectory: String
        get() = filesDelegate.getCacheDirPath()

    /**
     * The local entry is not renamed in place; on success the whole list is fetched again.
     */
    fun renameDocument(docId: Int, name: String) {
        renameDocumentsUseCase.execute(StoredDocumentRenameRequest.Params(docId, name))
            .compose((screen as Screen).bindUntilDestroy())
            .subscribe(PresenterGenericSubscriber(screen as PresenterScreen, { loadDocuments() }, { apiError.describe(it) }))
    }

    /**
     * The untyped result is cast to a nullable list; a null result still clears the list and posts
     * it empty.
     */
    fun loadDocuments() {
        loadDocumentsUseCase.execute()
            .compose((screen as Screen).bindUntilDestroy())
            .subscribe(PresenterGenericSubscriber(screen as PresenterScreen,
                { result ->
                    val storedDocuments = result as List<StoredDocument>?
                    if (!::documents.isInitialized) {
                        documents = ArrayList()
                    }
                    // The same list instance is cleared and refilled, so the saved-state field and
                    // the posted LiveData value stay one object.
                    documents.clear()

                    if (storedDocuments != null) {
                        documents.addAll(storedDocuments)
                    }

                    (screen as Screen).documentsData.postValue(documents)
                },
                { apiError.describe(it) }))
    }

    /**
     * Analytics events here and in upload and delete are sent only for appointment parents.
     */
    fun logDocumentsViewed() {
        if (parentType == StoredDocumentParentType.APPOINTMENT) {
            analyticManager.track(StoredDocumentEvent.DocumentsViewed)
        }
    }

    /**
     * A progress dialog is shown on subscribe; on success the screen's refresh runs before the
     * list is reloaded.
     */
    fun uploadDocument(fileName: String, body: RequestBody) {
        uploadDocumentsUseCase.execute(StoredDocumentUploader.Params(fileName, body))
            .compose((screen as Screen).bindUntilDestroy())
            .doOnSubscribe { (screen as Screen).showHudDialog(stringProvider.formatStrings(R.string.stored_documents_uploading), false) }
            .subscribe(PresenterGenericSubscriber(screen as PresenterScreen,
                {
                    if (parentType == StoredDocumentParentType.APPOINTMENT) {
                        analyticManager.track(StoredDocumentEvent.DocumentUploaded)
                    }

                    (screen as Screen).refresh()
                    loadDocuments()
                },
                { apiError.describe(it) })
            )
    }

    fun uploadFile(fileUri: Uri) {
        // A null result from readUploadPart skips the upload silently, with no error shown.
        val uploadParams = filesDelegate.readUploadPart(fileUri)
        uploadParams?.let {
            // The limit is a strict greater-than, so exactly 10,000,000 bytes is uploaded while
            // 10,000,001 bytes shows the size error.
            val (body, fileName, size) = uploadParams
            // Files larger than 10 MB are rejected before uploading
            if (size > 10000000) {
                (screen as Screen).showError(stringProvider.formatStrings(R.string.not_allowed_file_size))
            } else {
                uploadDocument(fileName, body)
            }
        }
    }

    fun canEditDocuments(): Boolean {
        // Appointment parents are always editable; for client parents the user must be able to
        // access the client resolved by clientId.
        return parentType == StoredDocumentParentType.APPOINTMENT || user.canAccessClientById(clientId)
    }

    val clientId: Int
        get() = if (parentType == StoredDocumentParentType.CLIENT) {
            parentId.toInt()
        } else {
            dao.clinicianDefaults().findById(parentId.toLong())
                ?.client
                ?.id ?: 0
        }

    fun copyFileToCache(fileUri: Uri) {
        filesDelegate.copyUriToCache(fileUri)
    }

    fun deleteDocument(id: Int) {
        deleteDocumentsUseCase.execute(DocumentListRequest.Params(id))
            .compose((screen as Screen).bindUntilDestroy())
            .doOnSubscribe { (screen as Screen).showHudDialog(stringProvider.formatStrings(R.string.stored_documents_deleting), false) }
            .subscribe(PresenterGenericSubscriber(screen as PresenterScreen, {
                if (parentType == StoredDocumentParentType.APPOINTMENT) {
                    analyticManager.track(StoredDocumentEvent.DocumentDeleted)
                }

                loadDocuments()
            }, { apiError.describe(it) }))
    }

    fun openDocument(document: StoredDocument) {
        // Replacing separators keeps the name from making subdirectories: with '/' as separator,
        // clientId 5, externalId 12 and name "a/b.pdf" give "5-12-a_b.pdf".
        val documentPrefix = "${document.clientId}-${document.externalId}-${document.name}".replace(File.separatorChar, '_')
        val file = File(documentsDirectory + File.separator + documentPrefix)

        // A previously downloaded copy is opened directly; otherwise it is downloaded first
        if (file.exists()) {
            (screen as Screen).openFile(file, document.documentMimeType)
        } else {
            // A non-successful response becomes an HttpException, a successful one without a body
            // stream becomes an IllegalArgumentException, and otherwise the stream is written to
            // the same cache path that the exists check reads next time.
            downloadDocumentUseCase.execute(StoredDocumentByIdRequest.Params(document))
                .compose((screen as Screen).bindUntilDestroy())
                .flatMap { response: Response<ResponseBody> ->
                    if (response.isSuccessful) {
                        val body = response.body()
                        val stream = body?.byteStream()
                        if (stream != null) {
                            Observable.just(file.copyToFile(stream))
                        } else {
                            Observable.error(IllegalArgumentException("Server error"))
                        }
                    } else {
                        Observable.error(HttpException(response))
                    }
                }
                .doOnSubscribe { (screen as Screen).showHudDialog(stringProvider.formatStrings(R.string.loading), false) }
                .subscribe(PresenterGenericSubscriber(screen as PresenterScreen, { fileFromServer ->
                    (screen as Screen).openFile(fileFromServer as File?, document.documentMimeType)
                }, { apiError.describe(it) }))
        }
    }

    companion object

}
