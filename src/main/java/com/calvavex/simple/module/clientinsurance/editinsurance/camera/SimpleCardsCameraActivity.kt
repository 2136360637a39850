/*
 * Hosts the card-photo camera screen and acts as the presenter's view. The presenter calls back
 * into it to start or stop the preview, take a photo, show the controls or finish. Camera work
 * goes to SimpleInsuranceCamera, which is built from the args' Uri. The camera opens only once the
 * TextureView surface exists and every permission in the permissions list is granted. The screen
 * ends with RESULT_OK or RESULT_CANCELED and puts no data Intent on the result.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import android.view.View
import app.binding.CardsCameraBinding
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.base.SimpleInsuranceCamera
import com.calvavex.simple.util.extentions.externalStoragePermission

class SimpleCardsCameraActivity :
    SimplePresenterActivity<
            SimpleCardsCameraPresenter.CameraView,
            SimpleCardsCameraPresenter,
            CameraArgs,
            CardsCameraBinding>(),
    SimpleCardsCameraPresenter.CameraView {

    private lateinit var camera: SimpleInsuranceCamera

    /**
     * hasPermissions checks every entry in this list before the camera may open.
     */
    private val permissions = listOf(externalStoragePermission, Manifest.permission.CAMERA)

    /**
     * Built lazily, so binding.root is read only on the first permission request. If any
     * permission is denied, it shows a rationale snackbar with a button that opens the settings.
     */
    private val permissionListener by lazy {
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
            .with(binding.root, R.string.insurance_camera_rationale)
            .withOpenSettingsButton(R.string.action_settings)
            .withCallback(Snackbar.Callback())
            .build()
    }

    private val surfaceListener = SurfaceListener()

    /**
     * Only checks that the args are present. The presenter itself gets just the kodein.
     */
    override fun buildPresenter(): SimpleCardsCameraPresenter {
        return checkNotNull(args()).let {
            SimpleCardsCameraPresenter(kodein)
        }
    }

    /**
     * The listeners and the camera are set up before presenter.onViewCreated, so they exist before
     * the presenter drives the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
        // The camera must be set here, before onResume runs. onResume calls camera.resume, and a
        // lateinit camera that was never set would throw there.
        initCamera()

        presenter.onViewCreated()
    }

    private fun bindClickListeners() {
        showTitle()
        binding.closeButton.setOnClickListener { presenter.cancel() }
        binding.takePhotoButton.setOnClickListener { presenter.capture() }
        binding.confirmPhotoButton.setOnClickListener { presenter.finishSuccess() }
        binding.cancelPhotoButton.setOnClickListener { presenter.retake() }
    }

    private fun showTitle() {
        binding.topLabel.text = checkNotNull(args()).title
    }

    private fun initCamera() {
        val args = checkNotNull(args())
        camera = SimpleInsuranceCamera(
            this,
            binding.cameraPreviewView,
            args.fileUri)
    }

    override fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * If the texture is already available, the camera opens now at the view's size. Otherwise,
     * SurfaceListener opens it later in onSurfaceTextureAvailable.
     */
    override fun startPreview() {
        with(binding.cameraPreviewView) {
            if (isAvailable) {
                openCamera(width, height)
            } else {
                surfaceTextureListener = surfaceListener
            }
        }
    }

    /**
     * The camera opens only once the permissions are granted. On denial, nothing opens and only
     * the snackbar appears.
     */
    private fun openCamera(width: Int, height: Int) = runWithPermissions(permissions) {
        camera.openCamera(width, height)
    }

    override fun stopPreview() {
        camera.stopPreview()
    }

    override fun showCameraControls() {
        binding.closeButton.visibility = View.VISIBLE
        binding.photoPreviewGroup.visibility = View.GONE
    }

    /**
     * A non-cancelable HUD covers the screen until the capture callback arrives. The callback's
     * view work is posted with runOnUiThread.
     */
    override fun takePhoto() {
        showHudDialog(getString(R.string.progress_creating), false)
        camera.takePhoto { uri ->
            runOnUiThread {
                showPhotoPreview()
                // ImageView skips reloading when it is given a Uri equal to its current one.
                // Clearing it first makes a retake into the same fileUri show the new image.
                binding.photoPreviewImageView.setImageURI(null)
                binding.photoPreviewImageView.setImageURI(uri)
                dismissHud()
            }
        }
    }

    private fun showPhotoPreview() {
        binding.closeButton.visibility = View.GONE
        binding.photoPreviewGroup.visibility = View.VISIBLE
    }

    /**
     * camera.resume runs before presenter.resumePreview, because the presenter may call
     * startPreview right away.
     */
    override fun onResume() {
        super.onResume()
        camera.resume()
        presenter.resumePreview()
    }

    override fun onDestroy() {
        camera.destroy()
        super.onDestroy()
    }

    /**
     * The presenter stops the preview while the camera is still active, and only then is the
     * camera paused.
     */
    override fun onPause() {
        presenter.pausePreview()
        camera.pause()
        super.onPause()
    }

    override fun createBinding() = CardsCameraBinding.inflate(layoutInflater)

    /**
     * If the permissions are already granted, the action runs at once and no Dexter request is
     * made.
     */
    private fun runWithPermissions(permissions: Collection<String>, isGrantedAction: () -> Unit) {
        if (hasPermissions(permissions)) { // We already have permissions, so handle as normal
            isGrantedAction.invoke()
        } else { // Ask for them
            requestPermissions(permissions) { isGrantedAction() }
        }
    }

    /**
     * Runs the action only when the report shows all requested permissions granted. Denials are
     * left to permissionListener.
     */
    private class PermissionCallback(
        private val isGrantedAction: () -> Unit) : BaseMultiplePermissionsListener() {

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                isGrantedAction()
            }
        }
    }

    private fun requestPermissions(permissions: Collection<String>, isGrantedAction: () -> Unit) {
        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(
                CompositeMultiplePermissionsListener(
                    permissionListener, PermissionCallback(isGrantedAction)))
            .check()
    }

    /**
     * Returns false at the first permission that is not granted. An empty collection gives true.
     */
    private fun hasPermissions(permissions: Collection<String>): Boolean {
        permissions.forEach {
            if (packageManager.checkPermission(it, "com.calvavex.simple") != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    //region utils

    private inner class SurfaceListener : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            // Keeps the camera output in step with the new surface size.
            camera.resize(width, height)
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        }

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true
        }

        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }
    }

    //endregion
}
