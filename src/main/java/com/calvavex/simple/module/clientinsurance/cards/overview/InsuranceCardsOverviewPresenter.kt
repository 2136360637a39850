/*
 * Loads a client's insurance card documents, caches each file in the app cache folder, and shows
 * the front and the back on a Screen. The document list is read lazily from the stored client;
 * index 0 is the front and index 1 is the back. onViewCreated starts fetchAllImagesDeferred, which
 * fetches the front and then the back. Each fetch saves the resulting File into frontFile or
 * backFile, and the open methods later read those fields, so opening does nothing until that side
 * has loaded.
 */
package com.calvavex.simple.module.clientinsurance.cards.overview

import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientInsuranceDocument
import com.calvavex.simple.util.FilesDelegate
import com.calvavex.simple.util.extentions.copyToFile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import logging.AppLogger
import org.kodein.di.instance
import org.kodein.di.DIAware
import retrofit2.HttpException
import java.io.File

class InsuranceCardsOverviewPresenter(
    kodein: DIAware,
    private val clientId: Int,
    private val insuranceExternalId: Int
) : SimplePresenter<InsuranceCardsOverviewPresenter.Screen>(kodein) {

    private val filesDelegate: FilesDelegate by kodein.instance<FilesDelegate>()

    private var frontFile: File? = null
    private var backFile: File? = null
    /**
     * Filled on first access. The list stays empty when the client or an insurance with a matching
     * externalId is not found. Only the first two entries are ever used.
     */
    private val documents: ArrayList<ClientInsuranceDocument> by lazy {
        arrayListOf<ClientInsuranceDocument>().also { arrayList ->
            (dao.insert(dao.clientDao().findById(clientId)) as Client?)
                ?.insuranceInfos
                ?.find { it.externalId == insuranceExternalId }?.let {
                    arrayList.addAll(it.documents)
                }
        }
    }

    fun hasBackDocument(): Boolean {
        // True only with two or more documents, because the back is always the second entry.
        return documents.size > 1
    }

    fun getBackMimeType(): String {
        // Throws IndexOutOfBoundsException with fewer than two documents, so call it only after
        // hasBackDocument returns true.
        return documents.get(1).documentMimeType // @todo use .requireNotNull{}
    }

    fun hasFrontDocument(): Boolean {
        return documents.isNotEmpty()
    }

    fun getFrontMimeType(): String {
        return documents.get(0).documentMimeType // @todo use .requireNotNull{}
    }

    fun isDocumentListEmpty(): Boolean {
        return documents.isEmpty()
    }

    fun isBackImage(): Boolean {
        // A case-insensitive prefix test: "image/png" and "IMAGE/JPEG" give true, while
        // "application/pdf" gives false and goes to the document display instead.
        return getBackMimeType().startsWith("image", true)
    }

    fun isFrontImage(): Boolean {
        return getFrontMimeType().startsWith("image", true)
    }

    private fun fetchBackImage(): Completable {
        // With no back document this completes at once. Otherwise it marks the back visible on
        // subscribe, keeps the file for openBackDocument and picks the image or document display.
        // The File is then dropped so the result is a plain Completable, and errors still
        // propagate.
        return if (hasBackDocument().not()) {
            Completable.complete()
        } else {
            fetchDocumentImage(documents.get(1))
                .doOnSubscribe { screen.setBackVisible(true) }
                .doOnSuccess {
                    backFile = it
                    if (isBackImage()) {
                        showBackImage(it)
                    } else {
                        showBackDocument(it)
                    }
                }
                .doOnError { screen.setBackLoading(false); }
                .flatMapCompletable { Completable.complete() }
        }
    }

    private fun fetchFrontImage(): Completable {
        return if (hasFrontDocument().not()) {
            Completable.complete()
        } else {
            fetchDocumentImage(documents.get(0))
                .doOnSubscribe{ screen.setFrontVisible(true) }
                .doOnSuccess {
                    frontFile = it
                    if (isFrontImage()) {
                        showFrontImage(it)
                    } else {
                        showFrontDocument(it)
                    }
                }
                .doOnError { screen.setFrontVisible(false); }
                .flatMapCompletable { Completable.complete() }
        }
    }

    /**
     * Fetch the images/documents with downloading as needed
     *
     */
    fun fetchDocumentImage(document: ClientInsuranceDocument): Single<File> = Single
        .defer {
            // Runs inside defer, so the cache path and the existence check are evaluated at each
            // subscription rather than at call time.
            val folder = filesDelegate.getCacheDirPath()
            val file = File("$folder${File.separator}${document.name}")

            // The name comes from the document data. For example, folder "/cache" with name "../x"
            // resolves to "/x" and is rejected before any file is touched.
            if (!isInsideFolder(folder, file)) {
                Single.error(IllegalArgumentException("Invalid document name"))
            } else if (file.exists()) {
                Single.just(file)
            } else {
                // A successful response streams its body into the target file. A missing body or a
                // non-success code becomes an error. singleOrError then requires exactly one
                // emission from the download stream.
                mobileApiManager.downloadInsuranceDocument(clientId, document.externalId)
                    .flatMap {
                        if (it.isSuccessful) {
                            val body = it.body()?.byteStream()
                            if (body != null) {
                                Observable.just(file.copyToFile(body))
                            } else {
                                Observable.error(IllegalArgumentException("Server error"))
                            }
                        } else {
                            Observable.error(HttpException(it))
                        }
                    }
                    .singleOrError()
            }
        }

    private fun isInsideFolder(folder: String, file: File): Boolean {
        val base = File("$folder${File.separator}").canonicalPath
        // The trailing separator stops sibling folders from matching. Without it, "/cache2/a"
        // would pass as inside "/cache".
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Fetch all images/documents for the Insurance cards
     *
     */
    fun fetchAllImagesDeferred() = Completable
        .defer {
            // Deferred so the document list is read and the chain is built only when subscribed.
            fetchAllImages()
        }
    private fun fetchAllImages(): Completable {
        return if (isDocumentListEmpty()) {
            Completable.complete()
        } else {
            // andThen waits for the front to complete before the back starts. An error from the
            // front ends the chain, so the back is not fetched.
            return fetchFrontImageDeferred().andThen(fetchBackImageDeferred())
        }
    }

    fun fetchFrontImageDeferred() = Completable
        .defer {
            fetchFrontImage()
        }

    fun fetchBackImageDeferred(): Completable = Completable
        .defer {
            fetchBackImage()
        }

    /**
     * Show the images for the front and back
     *
     */
    fun showBackDocument(file: File) {
        screen.apply {
            setBackVisible(true)
            // Passes the second document's MIME type along with the downloaded file.
            displayBackDocument(file, getBackMimeType())
        }
    }

    fun showBackImage(file: File) {
        screen.apply {
            setBackVisible(true)
            displayBackImage(file)
        }
    }

    fun showFrontDocument(file: File) {
        screen.apply {
            setFrontVisible(true)
            displayFrontDocument(file, getFrontMimeType())
        }
    }

    fun showFrontImage(file: File) {
        screen.apply {
            setFrontVisible(true)
            displayFrontImage(file)
        }
    }

    fun openFrontDocument() {
        // frontFile is set only after a successful fetch, so before that this is a no-op.
        frontFile?.let {
            openDocument(it, getFrontMimeType())
        }
    }

    fun openBackDocument() {
        backFile?.let {
            openDocument(it, getBackMimeType())
        }
    }

    private fun openDocument(file: File, mimeType: String) {
        var defaultMimeType = mimeType
        if (!screen.canViewFile(file, defaultMimeType)) {
            defaultMimeType = "*/*"
        }
        screen.openFile(file, defaultMimeType)
    }


    override fun onViewCreated() {
        // Both loading flags are cleared before fetching. The hud dialog appears on subscribe, and
        // the subscription is tied to the screen's destroy event. Errors are logged and turned
        // into a message through apiError.
        screen.setFrontLoading(false)
        screen.setBackLoading(false)

        fetchAllImagesDeferred()
            .toObservable<Any>()
            .doOnSubscribe { screen.showHudDialog(stringProvider.formatStrings(R.string.loading), false) }
            .compose(screen.bindUntilDestroy())
            .subscribe(PresenterGenericSubscriber(
                screen = screen,
                onNext = {},
                errorMessageProvider = {
                    apiError.describe(it)
                },
                onErrorAction = {
                    AppLogger.logError(it)
                    false
                },
                onComplete = {})

            )
    }

    /**
     * The view side: it toggles each card side, renders images or documents, and decides how files
     * are opened.
     */
    interface Screen : SimplePresenter.PresenterScreen {
        // Front of the insurance card
        fun setFrontVisible(visible: Boolean)

        fun setFrontLoading(loading: Boolean)
        fun displayFrontImage(file: File)
        fun displayFrontDocument(file: File, mimeType: String?)

        fun setBackVisible(visible: Boolean)

        // Back of the insurance card
        fun setBackLoading(loading: Boolean)

        fun displayBackImage(file: File)
        fun displayBackDocument(file: File, mimeType: String?)
        fun openFile(file: File, mimeType: String?)

        /**
         * Used by openDocument to decide whether the real MIME type is kept.
         */
        fun canViewFile(file: File, mimeType: String?): Boolean
    }

    companion object
}
