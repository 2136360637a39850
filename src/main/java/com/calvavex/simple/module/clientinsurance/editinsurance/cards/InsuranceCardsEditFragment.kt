/*
 * Lets the user view, upload, replace or delete the front and back images of an insurance card,
 * while the presenter decides what to show and when. The fragment implements the presenter's
 * screen interface: it draws each side as a loading state, an image, a non-image file notice or an
 * empty upload slot, and turns presenter requests into permission checks followed by a document
 * picker or a camera screen. Results come back through onActivityResult under four request codes,
 * become a File through FilesDelegate, and go to the presenter's front or back handler. The camera
 * path depends on startScanner having stored cameraFileData before the camera result arrives. When
 * the presenter calls showDocuments, the new states go to the host activity and the fragment pops
 * itself off the back stack.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.cards

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import callbacks.ActivityListener
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceDocumentState
import com.calvavex.simple.util.DateHelper
import com.calvavex.simple.util.FilesDelegate
import com.calvavex.simple.util.extentions.getReadFilePermission
import com.calvavex.simple.util.extentions.loadImage
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import app.binding.InsuranceCardsBinding
import java.io.File
import java.io.IOException
import java.util.Date
import org.kodein.di.instance

class InsuranceCardsEditFragment :
        SimplePresenterFragment<InsuranceCardsEditPresenter.InsuranceCardsScreen,
                                InsuranceCardsEditPresenter, ClientInsuranceInfoModel, InsuranceCardsBinding>(),
        InsuranceCardsEditPresenter.InsuranceCardsScreen {

    /**
     * Backs canHandleFile and openFile, which decide the no-preview wording and open non-image
     * documents.
     */
    private val fileHelper = ContactIntentLauncher()

    private val filesDelegate: FilesDelegate by kodein.instance()
    /**
     * Set in onAttach only when the host activity implements ActivityListener; while it is null,
     * showDocuments still closes the screen but reports nothing.
     */
    private var listener: ActivityListener? = null

    /**
     * Lazy because requireActivity throws until the fragment is attached, so the first access must
     * come after onAttach.
     */
    private val filePickerPermissions by lazy {
        listOf(requireActivity().getReadFilePermission())
    }

    /**
     * The camera flow needs both the read permission and CAMERA, and both must be granted before
     * startScanner runs.
     */
    private val cameraPermissions by lazy {
        listOf(
                requireActivity().getReadFilePermission(),
                Manifest.permission.CAMERA
        )
    }

    /**
     * Lazy because binding.root exists only once the view is created; when any requested
     * permission is denied it shows the rationale snackbar with a button to app settings.
     */
    private val cameraPermissionListener by lazy {
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
                .with(binding.root, R.string.insurance_camera_rationale)
                .withOpenSettingsButton(R.string.action_settings)
                .withCallback(Snackbar.Callback())
                .build()
    }

    private val storagePermissionListener by lazy {
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
                .with(binding.root, R.string.insurance_read_external_storage_rationale)
                .withOpenSettingsButton(R.string.action_settings)
                .withCallback(Snackbar.Callback())
                .build()
    }

    /**
     * Holds the path and content URI of the most recently created camera file; if it is null when
     * a camera result arrives, that result is dropped.
     */
    private var cameraFileData: CameraFileData? = null;

    companion object {
        /**
         * Each code encodes both the side and the source, so onActivityResult can route the
         * result; results under any other code are ignored.
         */
        private const val OPEN_FRONT_FILE_PICKER = 34341
        private const val OPEN_FRONT_CAMERA = 34342
        private const val OPEN_BACK_FILE_PICKER = 34343
        private const val OPEN_BACK_CAMERA = 34344

        /**
         * The model set here is what buildPresenter later reads back through args().
         */
        fun newInstance(insuranceInfo: ClientInsuranceInfoModel) = InsuranceCardsEditFragment().apply {
            setArgs(insuranceInfo)
        }
    }


    /**
     * createTempFile puts a random part between prefix and suffix, so each capture gets a distinct
     * "<timestamp>_<random>.jpg"; with a null directory it falls back to the system temp
     * directory, and an IOException goes to the caller.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timestamp = DateHelper.TIMESTAMP_FILE_FORMAT.format(Date())
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
                "${timestamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        )
    }

    /**
     * The whole setup is skipped when the fragment has no activity.
     */
    private fun setupActionBar() {
        (getActivity() as SimpleActivity?)?.let {
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setActionBarTitle(getString(R.string.insurance_title_cards))
        }
    }

    /**
     * Upload and replace on the same side both call the same presenter method, so the presenter
     * alone decides whether to ask picker or camera.
     */
    private fun setupClickListeners() {
        with(binding) {
            frontCardView.setOnClickListener { presenter.onFrontCardClick() }
            frontCardUploadView.setOnClickListener { presenter.onFrontUploadClick() }
            frontCardReplaceButton.setOnClickListener { presenter.onFrontUploadClick() }
            frontCardDeleteButton.setOnClickListener { presenter.onFrontDeleteClick() }
            backCardView.setOnClickListener { presenter.onBackCardClick() }
            backCardUploadView.setOnClickListener { presenter.onBackUploadClick() }
            backCardReplaceButton.setOnClickListener { presenter.onBackUploadClick() }
            backCardDeleteButton.setOnClickListener { presenter.onBackDeleteClick() }
        }
    }

    /**
     * When every permission is already held, the action runs at once; otherwise it runs later,
     * only if Dexter reports all of them granted.
     */
    private fun checkPermissionsAndRun(permissionListener: MultiplePermissionsListener, permissions: Collection<String>, isGrantedAction: () -> Unit) {
        if (permissions.hasAllPermissions())
            isGrantedAction()
        else
            requestPermissionsWithListener(permissionListener, permissions) { isGrantedAction() }
    }

    // Checks the permissions against the app's own package
    private fun Collection<String>.hasAllPermissions() = this.all {
        // all returns true for an empty collection, which would skip the request.
        requireActivity().packageManager.checkPermission(it, "com.calvavex.simple") == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Dexter fans the report out to both listeners: the snackbar listener reacts to denials, and
     * PermissionsGrantedListener runs the action only when all are granted.
     */
    private fun requestPermissionsWithListener(permissionListener: MultiplePermissionsListener, permissions: Collection<String>, isGrantedAction: () -> Unit) =
            Dexter.withContext(requireActivity())
                    .withPermissions(permissions)
                    .withListener(CompositeMultiplePermissionsListener(
                            permissionListener,
                            PermissionsGrantedListener(isGrantedAction)
                    ))
                    .check()

    /**
     * The positive button dismisses the dialog and then runs the action; cancel only dismisses, so
     * nothing is deleted.
     */
    private fun showDeleteConfirmation(positiveAction: () -> Unit) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
                .setTitle(R.string.insurance_card_delete_message)
                .setPositiveButton(R.string.yes) { di, _ ->
                    di.dismiss()
                    positiveAction()
                }
                .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                .show()
    }

    private fun startFilePicker(requestCode: Int) {
        val pickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        // If no activity can handle the intent, nothing starts and the user gets no feedback.
        if (pickerIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(pickerIntent, requestCode)
        }
    }

    private fun startScanner(title: String, requestCode: Int) {
        var photoFile: File? = null
        // A failed file creation leaves photoFile null, and the camera is then not opened.
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        if (photoFile != null) {
            // The authority string must match a FileProvider declared by the app, or getUriForFile
            // throws.
            val photoURI = FileProvider.getUriForFile(
                    requireContext(), "com.calvavex.simple",
                    photoFile
            )
            // Stored before the camera opens so that onActivityResult can find the captured file,
            // since the camera result carries no data this code reads.
            cameraFileData = CameraFileData(photoFile.absolutePath, photoURI)
            router.openSimpleCardsCamera(this, title, photoURI, requestCode)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): InsuranceCardsBinding {
        return InsuranceCardsBinding.inflate(inflater, container, false)
    }

    override fun buildPresenter(): InsuranceCardsEditPresenter {
        // Throws IllegalStateException when the fragment was built without arguments, e.g. not
        // through newInstance.
        checkNotNull(args())
        return InsuranceCardsEditPresenter(kodein, args()!!)
    }

    /**
     * The host is notified first and then the fragment pops itself, so these states are the
     * screen's final output.
     */
    override fun showDocuments(frontDocState: InsuranceDocumentState?, backDocState: InsuranceDocumentState?) {
        listener?.onDocumentsChanged(frontDocState, backDocState)
        close()
    }

    override fun close() {
        getActivity()?.supportFragmentManager?.popBackStack()
    }

    override fun showSelectBackDialog() {
        // The chosen item is matched by its text: only the pick-image label opens the picker, and
        // every other item falls through to the camera.
        BottomSheetSingleTextChooseDialog(requireContext())
                .items(R.menu.insurance_card_picker_menu)
                .callback { _, bsi ->
                    when(bsi.text) {
                        getString(R.string.insurance_card_pick_image) -> presenter.onBackPickImageSelected()
                        else -> presenter.onBackCameraSelected()
                    }
                }.show()
    }

    override fun showDeleteFrontConfirmation() = showDeleteConfirmation { presenter.deleteFrontDocument() }

    /**
     * Clears any earlier image and shows a notice: "open" wording when some app can handle the
     * file, "download" wording otherwise.
     */
    override fun showFrontDocumentFile(file: File, mimeType: String) {
        binding.frontCardView.setImageDrawable(null)
        binding.frontCardNoPreviewView.visibility = VISIBLE
        binding.frontCardUploadView.visibility = GONE
        binding.frontCardNoPreviewView.text = canHandleFile(file, mimeType)
                .let { if (it) R.string.insurance_card_no_preview_open else R.string.insurance_card_no_preview_download }
                .let { getString(it) }
    }

    override fun showBackDocumentFile(file: File, mimeType: String) {
        binding.backCardView.setImageDrawable(null)
        binding.backCardNoPreviewView.visibility = VISIBLE
        binding.backCardUploadView.visibility = GONE
        binding.backCardNoPreviewView.text = canHandleFile(file, mimeType)
                .let { if (it) R.string.insurance_card_no_preview_open else R.string.insurance_card_no_preview_download }
                .let { getString(it) }
    }

    override fun openFrontCamera() = openScanner(getString(R.string.insurance_camera_title_front_card), OPEN_FRONT_CAMERA)

    override fun openBackFilePicker() = openFilePicker(OPEN_BACK_FILE_PICKER)

    /**
     * Hides the no-preview and upload views so only the loaded image shows.
     */
    override fun showFrontImageFile(file: File) {
        binding.frontCardNoPreviewView.visibility = GONE
        binding.frontCardUploadView.visibility = GONE
        binding.frontCardView.loadImage(file)
    }

    override fun showBackImageFile(file: File) {
        binding.backCardNoPreviewView.visibility = GONE
        binding.backCardUploadView.visibility = GONE
        binding.backCardView.loadImage(file)
    }

    /**
     * Upload and no-preview views are hidden whether visible is true or false, so a later show or
     * clear call must restore the right one.
     */
    override fun setFrontLoading(visible: Boolean) {
        binding.frontGroup.visibility = if (visible) VISIBLE else GONE
        binding.frontCardUploadView.visibility = GONE
        binding.frontCardNoPreviewView.visibility = GONE
    }

    override fun setBackLoading(visible: Boolean) {
        binding.backGroup.visibility = if (visible) VISIBLE else GONE
        binding.backCardUploadView.visibility = GONE
        binding.backCardNoPreviewView.visibility = GONE
    }

    /**
     * Despite the name, this toggles the visibility of the replace and delete buttons rather than
     * enabling them.
     */
    override fun setFrontActionsEnabled(visible: Boolean) {
        binding.frontButtonsGroup.visibility = if (visible) VISIBLE else GONE
    }

    override fun setBackActionsEnabled(visible: Boolean) {
        binding.backButtonsGroup.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Returns the back side to its empty state: upload slot shown, actions hidden, since there is
     * nothing to replace or delete.
     */
    override fun clearBackImage() {
        binding.backCardView.setImageDrawable(null)
        binding.backGroup.visibility = VISIBLE
        binding.backCardUploadView.visibility = VISIBLE
        binding.backCardNoPreviewView.visibility = GONE

        binding.backButtonsGroup.visibility = GONE
    }

    /**
     * Same empty state as clearBackImage, applied to the front side.
     */
    override fun clearFrontImage() {
        with(binding) {
            frontCardView.setImageDrawable(null)
            frontGroup.visibility = VISIBLE
            frontCardUploadView.visibility = VISIBLE
            frontCardNoPreviewView.visibility = GONE

            frontButtonsGroup.visibility = GONE
        }
    }

    override fun openFrontFilePicker() = openFilePicker(OPEN_FRONT_FILE_PICKER)

    override fun showDeleteBackConfirmation() = showDeleteConfirmation { presenter.deleteBackDocument() }

    override fun openBackCamera() = openScanner(getString(R.string.insurance_camera_title_back_card), OPEN_BACK_CAMERA)

    override fun showSelectFrontDialog() {
        BottomSheetSingleTextChooseDialog(requireContext())
                .items(R.menu.insurance_card_picker_menu)
                .callback { _, bsi ->
                    when(bsi.text) {
                        getString(R.string.insurance_card_pick_image) -> presenter.onFrontPickImageSelected()
                        else -> presenter.onFrontCameraSelected()
                    }
                }.show()
    }

    /**
     * The picker needs only the read permission, and a denial shows the storage rationale.
     */
    private fun openFilePicker(requestCode: Int) =
            checkPermissionsAndRun(storagePermissionListener, filePickerPermissions) {
                startFilePicker(requestCode)
            }

    /**
     * The camera needs read and CAMERA permissions, and a denial shows the camera rationale.
     */
    private fun openScanner(title: String, requestCode: Int) =
            checkPermissionsAndRun(cameraPermissionListener, cameraPermissions) {
                startScanner(title, requestCode)
            }

    /**
     * Only RESULT_OK is handled, so a cancelled picker or camera changes nothing; a null at any
     * step (URI, camera data, resulting file) ends the chain without calling the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                OPEN_FRONT_FILE_PICKER -> {
                    // A picked document is given as a URI, so it is copied into the cache to give
                    // the presenter a File.
                    data?.data?.let { uri -> filesDelegate.copyUriToCache(uri) }?.let { file -> presenter.onFrontFileSelected(file)}
                }
                OPEN_FRONT_CAMERA -> {
                    // The camera wrote into the file created in startScanner, which is read back
                    // from its stored path and URI.
                    cameraFileData?.let { fdata -> filesDelegate.readFileData(fdata.path, fdata.uri) }?.let { file -> presenter.onFrontFileSelected(file)}
                }
                OPEN_BACK_FILE_PICKER -> {
                    data?.data?.let { uri -> filesDelegate.copyUriToCache(uri) }?.let { file -> presenter.onBackFileSelected(file)}
                }
                OPEN_BACK_CAMERA -> {
                    cameraFileData?.let { fdata -> filesDelegate.readFileData(fdata.path, fdata.uri) }?.let { file -> presenter.onBackFileSelected(file) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        setupClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called, where the menu is cleared of items.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        if (activity is ActivityListener) {
            listener = activity
        }
    }

    override fun canHandleFile(file: File, mimeType: String?) = fileHelper.canOpenFile(requireContext(), file, mimeType)

    override fun openFile(file: File, mimeType: String) = fileHelper.openFile(requireContext(), file, mimeType)

    /**
     * Always returns true, so the presenter, not the default back handling, decides what back does
     * here.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Runs the deferred action only when every requested permission was granted; any denial is
     * left to the snackbar listener.
     */
    private class PermissionsGrantedListener(private val isGrantedAction: () -> Unit) : BaseMultiplePermissionsListener() {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted())
                isGrantedAction()
        }
    }

    /**
     * Path and content URI of one capture file, kept together so the camera result can be read by
     * either.
     */
    private data class CameraFileData(val path: String, val uri: Uri)

}
