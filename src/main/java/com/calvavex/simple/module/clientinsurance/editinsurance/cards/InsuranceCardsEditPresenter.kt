/*
 * Drives an edit screen for the front and back images of a client's insurance card and reports the
 * user's edits back to the screen when it is left. On creation, fetchDocuments either shows the
 * pending states held by ClientInsuranceInfoModel or downloads the server documents into the cache
 * directory through fetchImage. Picking a file, deleting and refreshing all go through
 * applyFrontDocument and applyBackDocument, which store a copy of the state and update the screen.
 * refreshDocumentsState then settles the back slot, and the edited flags decide what onBackPressed
 * passes to showDocuments.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.cards

import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.realm.ClientInsuranceDocumentViewState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceDocumentState
import com.calvavex.simple.module.clientinsurance.base.model.backDocument
import com.calvavex.simple.module.clientinsurance.base.model.frontDocument
import com.calvavex.simple.util.FilesDelegate
import com.calvavex.simple.util.FileData
import com.calvavex.simple.util.extentions.copyToFile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import logging.AppLogger
import org.kodein.di.instance
import org.kodein.di.DIAware
import retrofit2.HttpException

class InsuranceCardsEditPresenter(kodein: DIAware,
                                  private val insuranceInfo: ClientInsuranceInfoModel) : SimplePresenter<InsuranceCardsEditPresenter.InsuranceCardsScreen>(kodein) {

    private val filesDelegate: FilesDelegate by kodein.instance()

    /**
     * Start from the model's pending states; a null state means the slot has nothing to show, and
     * hasFrontDocument/hasBackDocument test exactly that.
     */
    var frontDocumentState = insuranceInfo.frontDocumentPendingState
    var backDocumentState = insuranceInfo.backDocumentPendingState

    /**
     * Set only by user selection or deletion and read only by onBackPressed, so sides filled by
     * the initial fetch are never reported as edits.
     */
    private var frontEdited = false
    private var backEdited = false

    override fun onViewCreated() {
        // The Completable is turned into an Observable so it fits PresenterGenericSubscriber. The
        // loading HUD is shown on subscribe, and the binding to the screen's lifetime drops the
        // work if the view is destroyed.
        fetchDocuments()
                .toObservable<Any>()
                .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.loading), false) }
                .compose(screen.bindUntilDestroy())
                .subscribe(PresenterGenericSubscriber(screen,
                        { },
                        { apiError.getErrorMessage(it) },
                        {
                            // Errors from the fetch chain, such as a failed download or a rejected
                            // file name, are logged here.
                            AppLogger.logError(it)
                            false
                        },
                        { }))
    }

    /**
     * The choice is made inside defer, so the states are read at subscription time rather than
     * when the chain is built.
     */
    private fun fetchDocuments(): Completable {
        return Completable.defer {
            when {
                // If any pending state exists, a side that has one is applied locally and only the
                // other side is downloaded. For example, a pending front with no pending back
                // applies the front, then runs fetchBackImage.
                hasAnyDocument() -> Completable.defer {
                    val front: Completable = if (hasFrontDocument()) {
                        Completable.fromAction { applyFrontDocument(frontDocumentState) }
                    } else fetchFrontImage()
                    val back: Completable = if (hasBackDocument()) {
                        Completable.fromAction { applyBackDocument(backDocumentState) }
                    } else fetchBackImage()
                    front.andThen(back)
                }
                // This branch is reached only when neither side has a pending state and the
                // model's document list is null or empty.
                hasNoDocuments() -> Completable.fromAction { screen.clearFrontImage(); screen.setBackLoading(false) }
                else -> fetchFrontImage()
                        .andThen(fetchBackImage())
            }
        }
    }


    /**
     * Downloads the model's front document, then applies it and refreshes the back slot. doOnError
     * resets the loading flag, and the downloaded File is dropped once applied.
     */
    private fun fetchFrontImage(): Completable {
        return Completable.defer {
            if(isDocumentListEmpty()) {
                Completable.fromAction { screen.clearFrontImage() }
            } else insuranceInfo.frontDocument()
                    ?.let { document ->
                        fetchImage(document)
                                .doOnSubscribe { screen.setFrontLoading(true) }
                                .doOnSuccess {
                                    applyFrontDocument(InsuranceDocumentState(
                                            path = it.absolutePath,
                                            name = document.name,
                                            mimeType = document.documentMimeType
                                    ))
                                    refreshDocumentsState()
                                }
                                .doOnError { screen.setFrontLoading(false) }
                                .flatMapCompletable { Completable.complete() }
                    }
        }
    }

    fun hasAnyDocument() = hasFrontDocument() || hasBackDocument()

    fun hasNoDocuments() = insuranceInfo.documents?.isEmpty() ?: true

    /**
     * The back document is only downloaded when the list holds two or more entries; with one or
     * none, only the back slot is refreshed.
     */
    private fun fetchBackImage(): Completable {
        return Completable.defer {
            if(hasAtMostOneDocument()) {
                Completable.fromAction { refreshDocumentsState() }
            } else insuranceInfo.backDocument()
                    ?.let { document ->
                        fetchImage(document)
                                .doOnSubscribe { screen.setBackLoading(true) }
                                .doOnSuccess {
                                    applyBackDocument(InsuranceDocumentState(
                                            path = it.absolutePath,
                                            name = document.name,
                                            mimeType = document.documentMimeType
                                    ))
                                }
                                .doOnError { screen.setBackLoading(false) }
                                .flatMapCompletable { Completable.complete() }
                    }
        }
    }


    /**
     * The copy means that later changes to the deleted flag of the passed object do not reach this
     * slot. deleteFrontDocument relies on this when it moves the back state into the front and
     * then marks the back deleted. A deleted or null state clears the front image.
     */
    fun applyFrontDocument(state: InsuranceDocumentState?) {
        frontDocumentState = state?.copy()
        frontDocumentState
                ?.also {
                    when {
                        it.deleted -> screen.clearFrontImage()
                        else -> {
                            if(it.mimeType.isImageMimeType()) showFrontImage(File(it.path)) else showFrontDocument(File(it.path), it.mimeType)
                            screen.setFrontActionsEnabled(true)
                        }
                    }
                }
                ?: screen.clearFrontImage()
    }

    /**
     * A deleted or null back state goes to refreshDocumentsState. That cannot loop back here,
     * because refreshDocumentsState re-applies the back only when it is present and not deleted.
     */
    fun applyBackDocument(state: InsuranceDocumentState?) {
        backDocumentState = state?.copy()
        backDocumentState
                ?.also {
                    when {
                        it.deleted -> refreshDocumentsState()
                        else -> {
                            if(it.mimeType.isImageMimeType()) showBackImage(File(it.path)) else showBackDocument(File(it.path), it.mimeType)
                            screen.setBackActionsEnabled(true)
                        }
                    }
                }
                ?: refreshDocumentsState()
    }

    fun onFrontCardClick() {
        // Opens the stored file of the front slot; nothing happens when the slot is empty.
        frontDocumentState?.let { openBackDocument(File(it.path), it.mimeType) }
    }

    fun onBackCardClick() {
        backDocumentState?.let { openBackDocument(File(it.path), it.mimeType) }
    }

    fun onFrontCameraSelected() {
        screen.openFrontCamera()
    }

    fun onFrontPickImageSelected() {
        screen.openFrontFilePicker()
    }

    fun onFrontUploadClick() {
        screen.showSelectFrontDialog()
    }

    fun onBackCameraSelected() {
        screen.openBackCamera()
    }

    fun onBackPickImageSelected() {
        screen.openBackFilePicker()
    }

    /**
     * The selected file is logged, then rejected with an error message or passed on to onValid.
     */
    fun checkFileSize(fileData: FileData, onValid: () -> Unit) {
        AppLogger.log(fileData.toString())
        if (isSizeNotValid(fileData)) {
            screen.showError(stringProvider.formatStrings(R.string.not_allowed_file_size))
        } else {
            onValid()
        }
    }

    /**
     * The front pick marks the front as edited and refreshes the back slot afterwards, so the back
     * UI stays consistent with the new front.
     */
    fun onFrontFileSelected(fileData: FileData) {
        checkFileSize(fileData) {
            frontEdited = true
            applyFrontDocument(InsuranceDocumentState(
                    path = fileData.path,
                    name = fileData.name,
                    mimeType = fileData.mimeType
            ))
            refreshDocumentsState()
        }
    }

    fun onBackFileSelected(fileData: FileData) {
        checkFileSize(fileData) {
            backEdited = true
            applyBackDocument(InsuranceDocumentState(
                    path = fileData.path,
                    name = fileData.name,
                    mimeType = fileData.mimeType
            ))
        }
    }

    /**
     * Marks the current back state deleted and re-applies it, so applyBackDocument stores a
     * deleted copy and refreshes the slot. With no back state this just refreshes.
     */
    fun deleteBackDocument() {
        backEdited = true
        backDocumentState?.deleted = true
        applyBackDocument(backDocumentState)
    }

    /**
     * When a live back document exists, it moves into the front slot and the back is marked
     * deleted, so one remaining card always shows as the front. Both sides count as edited, so
     * both are reported on exit.
     */
    fun deleteFrontDocument() {
        frontEdited = true
        if (hasBackDocument() && !isBackDeleted()) {
            applyFrontDocument(backDocumentState)
            backEdited = true
            backDocumentState?.deleted = true
            applyBackDocument(backDocumentState)
        } else {
            frontDocumentState?.deleted = true
            applyFrontDocument(frontDocumentState)
            backEdited = true
            refreshDocumentsState()
        }
    }

    fun onFrontDeleteClick() {
        screen.showDeleteFrontConfirmation()
    }

    fun onBackUploadClick() {
        screen.showSelectBackDialog()
    }

    fun onBackDeleteClick() {
        screen.showDeleteBackConfirmation()
    }

    fun hasFrontDocument() = frontDocumentState != null

    fun hasBackDocument() = backDocumentState != null

    fun isFrontDeleted() = frontDocumentState?.deleted ?: false

    fun isBackDeleted() = backDocumentState?.deleted ?: false

    /**
     * Only the edited sides are passed to showDocuments; an unedited side is passed as null even
     * if it holds a state.
     */
    fun onBackPressed() {
        when {
            frontEdited || backEdited -> screen.showDocuments(
                    if(frontEdited) frontDocumentState else null,
                    if(backEdited) backDocumentState else null
            )
            //When nothing selected
            else -> screen.close()
        }
    }

    /**
     * This settles the back slot. A live back is shown again; otherwise a live front leaves the
     * back image cleared; otherwise back loading stops and the back actions are disabled.
     */
    private fun refreshDocumentsState() {
        when {
            //Back document should be always displayed first
            hasBackDocument() && !isBackDeleted() -> applyBackDocument(backDocumentState)
            hasFrontDocument() && !isFrontDeleted() -> screen.clearBackImage()
            else -> {
                screen.setBackLoading(false)
                screen.setBackActionsEnabled(false)
            }
        }
    }

    /**
     * The cache file is named after the document, so a document already downloaded is returned
     * without a network call.
     */
    private fun fetchImage(file: ClientInsuranceDocumentViewState): Single<File> {
        val imagesDir = filesDelegate.getCacheDirPath()
        val fileToCache = File("$imagesDir${File.separator}${file.name}")
        // A name containing path segments such as ".." could resolve outside the cache directory,
        // so such names end in an error instead of a file write.
        if (!isInsideDirectory(fileToCache, "$imagesDir")) {
            return Observable.error<File>(IllegalArgumentException("Invalid document name")).singleOrError()
        }
        if (fileToCache.exists()) return Single.just(fileToCache)
        // A successful response body is streamed into the cache file. A non-successful response
        // becomes an HttpException, and a missing body becomes an IllegalArgumentException.
        return mobileApiManager
                .downloadClientInsuranceDocument(insuranceInfo.clientId, file.externalId)
                .flatMap {
                    if (it.isSuccessful) {
                        it.body()?.byteStream()?.let {
                            Observable.just(fileToCache.copyToFile(it))
                        } ?: Observable.error<File>(IllegalArgumentException("Server error"))
                    } else {
                        Observable.error(HttpException(it))
                    }
                }
                .singleOrError()
    }

    private fun showFrontImage(file: File) {
        screen.setFrontLoading(true)
        screen.showFrontImageFile(file)
    }

    private fun showFrontDocument(file: File, mimeType: String) {
        screen.setFrontLoading(true)
        screen.showFrontDocumentFile(file, mimeType)
    }

    private fun showBackImage(file: File) {
        screen.setBackLoading(true)
        screen.showBackImageFile(file)
    }

    private fun showBackDocument(file: File, mimeType: String) {
        screen.setBackLoading(true)
        screen.showBackDocumentFile(file, mimeType)
    }

    private fun openBackDocument(file: File, mimeType: String) {
        val acceptedMimeType = if (screen.canHandleFile(file, mimeType)) mimeType else "*/*"
        screen.openFile(file, acceptedMimeType)
    }

    /**
     * Both paths are canonicalised so ".." segments and links are resolved before comparing. A
     * trailing separator is forced on the base, so with base "/cache" a file "/cache2/a" does not
     * match the prefix "/cache/".
     */
    private fun isInsideDirectory(file: File, directory: String): Boolean {
        val basePath = File("$directory${File.separator}").canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * The limit is 10,000,000 bytes; a file of exactly that size is accepted.
     */
    private fun isSizeNotValid(fileData: FileData): Boolean {
        return fileData.size > 10000000L
    }

    /**
     * The check is a case-insensitive prefix test: "IMAGE/PNG" counts as an image, while
     * "application/pdf" is shown as a document.
     */
    private fun String.isImageMimeType(): Boolean = this.startsWith("image", true)

    private fun hasAtMostOneDocument(): Boolean {
        return insuranceInfo.documents.size <= 1
    }

    private fun isDocumentListEmpty(): Boolean {
        return insuranceInfo.documents.isEmpty()
    }

    companion object

    /**
     * The view contract this presenter drives. Front and back slots have matching show, clear,
     * loading and actions calls, and showDocuments receives the edited states when the screen is
     * left.
     */
    interface InsuranceCardsScreen : SimplePresenter.PresenterScreen {
        fun openFrontCamera()
        fun openBackCamera()
        fun showSelectFrontDialog()
        fun showSelectBackDialog()
        fun openBackFilePicker()
        fun openFrontFilePicker()
        fun showDeleteFrontConfirmation()
        fun showDeleteBackConfirmation()
        fun close()
        fun openFile(file: File, mimeType: String)
        fun clearFrontImage()
        fun showFrontImageFile(file: File)
        fun showFrontDocumentFile(file: File, mimeType: String)
        fun showBackImageFile(file: File)
        fun showBackDocumentFile(file: File, mimeType: String)
        fun clearBackImage()
        fun setFrontActionsEnabled(enabled: Boolean)
        fun setBackActionsEnabled(enabled: Boolean)
        fun setFrontLoading(loading: Boolean)
        fun setBackLoading(loading: Boolean)
        fun canHandleFile(file: File, mimeType: String?): Boolean
        fun showDocuments(front: InsuranceDocumentState?, back: InsuranceDocumentState?)
    }

}
