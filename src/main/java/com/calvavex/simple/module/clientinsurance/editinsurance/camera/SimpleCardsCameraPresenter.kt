/*
 * Drives the camera screen through a small state machine: IDLE, PREVIEW and PHOTO_PREVIEW. The
 * preview starts only from IDLE and stops only from PREVIEW, so a repeated resume or pause is a
 * no-op. capture switches to PHOTO_PREVIEW, and in that state lifecycle calls neither start nor
 * stop the preview.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera

import com.calvavex.simple.base.view.SimplePresenter
import org.kodein.di.DIAware

class SimpleCardsCameraPresenter(kodein: DIAware) : SimplePresenter<SimpleCardsCameraPresenter.CameraView>(kodein) {

    private val cameraView
        get() = screen as CameraView

    private var state = CameraState.IDLE

    enum class CameraState {
        IDLE,
        PREVIEW,
        PHOTO_PREVIEW
    }


    fun capture() {
        setState(CameraState.PHOTO_PREVIEW)
        cameraView.takePhoto()
    }

    /**
     * Shows the camera controls again but leaves the state as it is.
     */
    fun retake() {
        cameraView.showCameraControls()
    }

    fun cancel() {
        cameraView.finishWithCancel()
    }

    fun finishSuccess()  {
        cameraView.finishWithSuccess()
    }

    fun resumePreview() {
        enterPreview()
    }

    fun pausePreview() {
        exitPreview()
    }

    private fun enterPreview() {
        // For example, two resumes in a row call startPreview once, since the second one sees
        // PREVIEW.
        if (state == CameraState.IDLE) {
            setState(CameraState.PREVIEW)
            cameraView.startPreview()
        }
    }

    private fun exitPreview() {
        if (state == CameraState.PREVIEW) {
            setState(CameraState.IDLE)
            cameraView.stopPreview()
        }
    }

    interface CameraView : SimplePresenter.PresenterScreen {

        fun finishWithCancel()
        fun finishWithSuccess()

        fun showCameraControls()
        fun startPreview()
        fun stopPreview()

        fun takePhoto()

    }

    fun setState(cameraState: CameraState) {
        this.state = cameraState
    }
}
