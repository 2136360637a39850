/*
 * Lists the stored documents of a client or an appointment and lets the user add, open, rename and
 * delete them. The presenter is built from the parentType and parentId in args(). It pushes lists
 * into documentsData, which the activity observes from onStart to onStop to fill the CellAdapter
 * and switch between the list and the empty view. Adding starts from a bottom sheet with two
 * paths. One checks storage permission and then opens the system document picker. The other checks
 * storage and camera permission and then captures a photo into a temp file. onActivityResult turns
 * the returned or saved Uri into presenter.uploadFile.
 */
package com.calvavex.simple.module.clientstoreddocs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClientStoredDocumentListBinding
import logging.AppLogger
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.single.BasePermissionListener
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.PermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.module.clientstoreddocs.view.cell.StoredDocumentCell
import com.calvavex.simple.module.clientstoreddocs.view.dialog.RenameStoredDocumentDialog
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.extentions.storagePermission
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import org.kodein.di.DI
import dialog.ConfirmDeleteDialog
import java.io.File
import java.util.Date

class StoredDocumentsListActivity :
    SimplePresenterActivity<StoredDocumentsListPresenter.Screen, StoredDocumentsListPresenter,
        StoredDocumentParent, ClientStoredDocumentListBinding>(),
    StoredDocumentsListPresenter.Screen {

    @State var fileUri: Uri? = null
    /**
     * Lazy so the adapter is created with the activity only on first use, in onCreate.
     */
    val adapter: CellAdapter<StoredDocument> by lazy { CellAdapter<StoredDocument>(this) }
    private val fileOpener = ContactIntentLauncher()
    /**
     * Request codes matched in onActivityResult; each must be distinct so results are not
     * confused.
     */
    private val requestPickFile = 1
    private val requestOpenDocument = 2
    private val requestCapture = 21

    /**
     * Lazy because binding.root exists only after the binding is created. Used only by the
     * storage-only request; on denial it shows a rationale snackbar with a button that opens
     * settings.
     */
    private val permissionListener: PermissionListener by lazy {
        SnackbarOnDeniedPermissionListener.Builder
            .with(binding.root, R.string.read_external_storage_rationale)
            .withOpenSettingsButton(R.string.action_settings)
            .withCallback(Snackbar.Callback())
            .build()
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(storedDocumentModule())
    }

    /**
     * Backing LiveData exposed to the presenter through the Screen interface as documentsData.
     */
    private val documentsLiveData: MutableLiveData<List<StoredDocument>> = MutableLiveData()

    override val documentsData: MutableLiveData<List<StoredDocument>>
        get() = documentsLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast with IllegalStateException when no arguments were passed, since the title,
        // the empty message and the presenter all need parentType.
        checkNotNull(args())

        setActionBarTitle(getTitleText())

        binding.emptyViewTitle.setText(getEmptyMessage())

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        adapter.registerCell(StoredDocument::class.java, StoredDocumentCell::class.java, createCellDelegate())
        binding.documentsList.layoutManager = LinearLayoutManager(this)
        binding.documentsList.adapter = adapter

        // The bottom sheet item is identified by comparing its text to a string resource. Any item
        // other than the pick-image one goes to the camera path.
        binding.emptyAddButton.setOnClickListener { view ->
            BottomSheetSingleTextChooseDialog(this)
                .items(R.menu.stored_doc_picker_menu)
                .callback { _, bsi ->
                    if (bsi.text == getString(R.string.stored_documents_pick_image)) {
                        requestStoragePermission()
                    } else {
                        requestCameraPermissions()
                    }
                }
                .show()
        }

        // Only the empty-state add button is gated; users without edit rights do not see it.
        binding.emptyAddButton.visibility = if (presenter.canEditDocuments()) View.VISIBLE else View.GONE
    }

    /**
     * The when is an exhaustive expression over parentType, so a new parent type will not compile
     * until it gets a branch here and in getEmptyMessage.
     */
    private fun getTitleText() = when (checkNotNull(args()).parentType) {
        StoredDocumentParentType.CLIENT -> getString(R.string.stored_documents_title)
        StoredDocumentParentType.APPOINTMENT -> getString(R.string.attachments)
    }

    private fun getEmptyMessage() = when (checkNotNull(args()).parentType) {
        StoredDocumentParentType.CLIENT -> getString(R.string.no_stored_documents)
        StoredDocumentParentType.APPOINTMENT -> getString(R.string.no_attachments)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so lists reach the UI only while it is
        // visible. LiveData redelivers the latest list when observation resumes.
        documentsData.observe(this) { storedDocs: List<StoredDocument> ->
            onDocumentsLoaded(storedDocs)
        }
    }

    /**
     * For example, an empty list hides documentsList and shows emptyView; three documents do the
     * reverse.
     */
    private fun onDocumentsLoaded(storedDocs: List<StoredDocument>) {
        adapter.setItems(storedDocs)
        if (storedDocs.isEmpty()) {
            binding.documentsList.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.documentsList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        documentsData.removeObservers(this)
    }

    override fun buildPresenter(): StoredDocumentsListPresenter {
        val args = checkNotNull(args())
        return StoredDocumentsListPresenter(kodein, args.parentType, args.parentId)
    }

    override fun createBinding(): ClientStoredDocumentListBinding {
        return ClientStoredDocumentListBinding.inflate(this.layoutInflater)
    }

    /**
     * Re-copies the last captured photo into the cache. It does nothing when no capture has set
     * fileUri.
     */
    override fun refresh() {
        fileUri?.let { uri -> presenter.copyFileToCache(uri) }
    }

    /**
     * File.createTempFile adds random characters after the timestamp prefix, so names stay unique
     * within the same timestamp. Any failure, such as a missing documents directory, is logged and
     * returns null.
     */
    private fun createTempImageFile(): File? {
        return try {
            File.createTempFile(
                DateFormats.fileTimestampFormat.format(Date()) + "_",
                ".png",
                File(presenter.documentsDirectory)
            )
        } catch (e: Exception) {
            AppLogger.logger.logError(e)
            null
        }
    }

    private fun requestCameraPermissions() {
        // The camera opens only when every requested permission is granted. No snackbar listener
        // is composed here, unlike the storage-only path.
        val permissionListener = object : BaseMultiplePermissionsListener() {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    launchCamera()
                }
            }
        }

        Dexter.withContext(this)
            .withPermissions(listOf(storagePermission(this), Manifest.permission.CAMERA))
            .withListener(CompositeMultiplePermissionsListener(permissionListener))
            .check()
    }

    private fun requestStoragePermission() {
        // Composed with the snackbar listener, so a denial shows the rationale and a grant opens
        // the picker.
        val grantedListener = object : BasePermissionListener() {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                openDocumentPicker()
            }
        }

        Dexter.withContext(this)
            .withPermission(storagePermission(this))
            .withListener(CompositePermissionListener(permissionListener, grantedListener))
            .check()
    }

    /**
     * Lets the user pick any openable document of any MIME type.
     */
    private fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(intent, requestOpenDocument)
    }

    private fun launchCamera() {
        // Shows an error and stops when no app can handle image capture, before any temp file is made.
        if (Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(packageManager) == null) {
            // The user sees an error snackbar, and no temp file is created.
            Snackbar.make(binding.root, R.string.error_access_denied, Snackbar.LENGTH_LONG).show()
            return
        }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When the temp file cannot be created, nothing is launched and fileUri keeps its earlier
        // value.
        val file = createTempImageFile()
        if (file != null) {
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under its configured paths, or getUriForFile throws.
            fileUri = FileProvider.getUriForFile(this, "com.calvavex.simple", file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            startActivityForResult(intent, requestCapture)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. fileUri stays set, so refresh() may still act on it.
        if (resultCode != Activity.RESULT_OK) return

        // For requestOpenDocument with data, the picked Uri is used; for requestCapture, the saved
        // fileUri is used. An unknown code or missing data gives null, and nothing is uploaded.
        val uri = when (requestCode) {
            requestPickFile -> if (data != null) data.data else null
            requestOpenDocument -> if (data != null) data.data else null
            requestCapture -> fileUri
            else -> null
        }

        uri?.let { presenter.uploadFile(it) }
    }

    /**
     * A null file is ignored. Otherwise the view is logged before the external viewer is launched.
     */
    override fun openFile(file: File?, mimeType: String?) {
        file?.let {
            presenter.logDocumentsViewed()
            fileOpener.openFile(this, file, mimeType)
        }
    }

    private fun showDeleteDialog(document: StoredDocument) {
        val dialog = ConfirmDeleteDialog()
        // Deletion by externalId happens only when the user confirms.
        dialog.setOnConfirmed { presenter.deleteDocument(document.externalId) }
        dialog.show(supportFragmentManager, "DeleteDialog")
    }

    private fun showRenameDialog(document: StoredDocument) {
        // The dialog gets the document's id and current name. renameDocument below is public so it
        // can be reached from outside the activity.
        val dialog = RenameStoredDocumentDialog.newInstance(document.externalId, document.name)
        dialog.show(supportFragmentManager, "RenameDialog")
    }

    fun renameDocument(documentId: Int, name: String) {
        presenter.renameDocument(documentId, name)
    }

    /**
     * Home finishes the activity instead of using up-navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Maps each cell action to the presenter or to a confirmation or rename dialog.
     */
    private fun createCellDelegate() = StoredDocumentCell.Delegate(
        onItemPressed = { document -> presenter.openDocument(document) },
        onDeletePressed = { document -> showDeleteDialog(document) },
        onRenamePressed = { document -> showRenameDialog(document) }
    )
}
