/*
 * Runs a back-camera preview on a texture view and captures JPEG stills through Camera2, with
 * every camera callback on one background handler thread. openCamera picks the camera and sizes,
 * sets the view transform, creates the ImageReader and opens the device. onOpened stores the
 * device, and startSession builds a session that repeats a preview request. takePhoto sends a
 * single capture to the reader, whose listener hands the frame to CroppedImageSaver with a
 * rotation and a scale. closeCamera tears down the session, the device and the reader, and the
 * reader's identity tells a late onOpened that its open is stale.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import com.calvavex.simple.R
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.view.AutoFitTextureView
import logging.AppLogger

/**
 * Camera2 wrapper of the insurance card scanner: shows the back camera in [textureView] and, on
 * [takePhoto], writes the card cut out by [CroppedImageSaver] to [fileUri].
 */
class SimpleInsuranceCamera(
        private val activity: Activity,
        private val textureView: AutoFitTextureView,
        private val fileUri: Uri
) {
    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var cameraDevice: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    /**
     * Chosen in openCamera; startSession and configureTransform do nothing while it is null.
     */
    private var previewSize: Size? = null
    /**
     * Degrees the sensor is turned from the device's natural orientation, 0 when the camera
     * reports none; saveImage combines it with the display rotation.
     */
    private var sensorOrientation = 0
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Set by takePhoto but read only when a save finishes, so a second takePhoto before the first
     * save ends sends both results to the newer callback.
     */
    private var onPhoto: ((Uri) -> Unit)? = null

    fun resume() {
        // Keeps a running thread, so openCamera can call this every time.
        if (thread == null) {
            thread = HandlerThread("InsuranceCamera").also { it.start() }
            handler = Handler(thread!!.looper)
        }
    }

    fun pause() {
        // Closes the camera first, then lets the thread finish its queued messages with quitSafely
        // before dropping it; a later openCamera starts a new thread.
        closeCamera()
        thread?.quitSafely()
        thread = null
        handler = null
    }

    fun destroy() = pause()

    /**
     * Closes the session, device and reader but keeps the thread, unlike pause.
     */
    fun stopPreview() = closeCamera()

    @SuppressLint("MissingPermission")
    fun openCamera(width: Int, height: Int) {
        // An open device means the camera is already running; stopPreview or pause must come first
        // to reopen it with new sizes.
        if (cameraDevice != null) return
        resume()
        try {
            // Prefers the first back-facing camera, falls back to the first camera of any kind,
            // and stops when the device has none.
            val cameraId = cameraManager.cameraIdList.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: cameraManager.cameraIdList.firstOrNull() ?: return
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            // Largest JPEG size of at most 12,000,000 pixels, e.g. 4000x3000 passes but 4032x3024
            // (12,192,768) is skipped; 1920x1080 when none qualify.
            val jpegSize = map.getOutputSizes(ImageFormat.JPEG)
                    .filter { it.width * it.height <= 4000 * 3000 }
                    .maxByOrNull { it.width * it.height } ?: Size(1920, 1080)
            // Largest preview size whose sides both fit 1920x1080; 1280x720 when none fit.
            val preview = map.getOutputSizes(SurfaceTexture::class.java)
                    .filter { it.width <= 1920 && it.height <= 1080 }
                    .maxByOrNull { it.width * it.height } ?: Size(1280, 720)
            previewSize = preview
            // Camera sizes are landscape, so in portrait the view's ratio is flipped, e.g.
            // 1920x1080 becomes 1080:1920.
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                textureView.setAspectRatio(preview.width, preview.height)
            } else {
                textureView.setAspectRatio(preview.height, preview.width)
            }
            configureTransform(width, height)
            // Holds up to two images; the listener runs on the camera handler.
            imageReader = ImageReader.newInstance(jpegSize.width, jpegSize.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener({ reader -> saveImage(reader) }, handler)
            }
            // Remembers which reader this open belongs to.
            val openReader = imageReader
            cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    // closeCamera or a later openCamera replaced the reader while the device was
                    // opening, so this device is stale and is closed at once.
                    if (imageReader !== openReader) {
                        camera.close()
                        return
                    }
                    cameraDevice = camera
                    startSession()
                }

                override fun onDisconnected(camera: CameraDevice) {
                    // Closing and clearing the device lets a later openCamera get past its
                    // open-device check.
                    camera.close()
                    cameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraDevice = null
                }
            }, handler)
        } catch (e: CameraAccessException) {
            AppLogger.logError(e)
        }
    }

    fun resize(width: Int, height: Int) = configureTransform(width, height)

    /**
     * Captures one still; [onDone] receives [fileUri] once the cropped card is written (on the
     * camera thread).
     */
    fun takePhoto(onDone: (Uri) -> Unit) {
        // Does nothing until the device is open and a reader exists; with no session yet, the
        // capture on the session is skipped too.
        val camera = cameraDevice ?: return
        val reader = imageReader ?: return
        onPhoto = onDone
        try {
            // The still goes only to the reader surface, while the preview keeps coming from the
            // session's repeating request.
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            }
            session?.capture(request.build(), null, handler)
        } catch (e: CameraAccessException) {
            AppLogger.logError(e)
        }
    }

    private fun saveImage(reader: ImageReader) {
        // Null when no image is queued, and then nothing is saved.
        val image = reader.acquireNextImage() ?: return
        // Turn of the frame relative to the display, e.g. sensor 90 and display 0 give 90, while
        // sensor 90 and display 270 give (90 - 270 + 360) % 360 = 180.
        val rotation = (sensorOrientation - displayRotationDegrees() + 360) % 360
        // At 90 or 270 the frame's height becomes its on-screen width, e.g. a 4000x3000 frame at
        // 90 gives 3000.
        val imageWidth = if (rotation % 180 == 0) image.width else image.height
        // View pixels per frame pixel, e.g. a view 1080 wide over 3000 gives 0.36; 1 when either
        // width is 0.
        val scale = if (imageWidth > 0 && textureView.width > 0) textureView.width.toFloat() / imageWidth else 1f
        val resources = activity.resources
        CroppedImageSaver(
                activity,
                image,
                resources.getDimensionPixelSize(R.dimen.space_normal).toFloat(),
                resources.getDimensionPixelSize(R.dimen.space_small).toFloat(),
                scale,
                fileUri,
                { uri -> onPhoto?.invoke(uri) },
                rotation
        ).run()
    }

    private fun startSession() {
        val camera = cameraDevice ?: return
        // Returns without a session while the view's texture is not ready or any of these is
        // missing.
        val texture = textureView.surfaceTexture ?: return
        val size = previewSize ?: return
        // Sizes the preview buffer to the chosen preview size, which is what configureTransform's
        // buffer rectangle assumes.
        texture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(texture)
        val readerSurface = imageReader?.surface ?: return
        try {
            // Both outputs are declared here because a capture request can only target surfaces
            // the session was created with.
            @Suppress("DEPRECATION")
            camera.createCaptureSession(listOf(surface, readerSurface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(captureSession: CameraCaptureSession) {
                    // The camera was closed while the session was configuring, so the session is
                    // not kept.
                    if (cameraDevice == null) return
                    session = captureSession
                    val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                        addTarget(surface)
                        set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                    }
                    try {
                        captureSession.setRepeatingRequest(request.build(), null, handler)
                    } catch (e: CameraAccessException) {
                        AppLogger.logError(e)
                    }
                }

                override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                    AppLogger.log("Insurance camera session configuration failed")
                }
            }, handler)
        } catch (e: CameraAccessException) {
            AppLogger.logError(e)
        }
    }

    private fun closeCamera() {
        // Clearing imageReader here is what makes a pending onOpened close its device.
        session?.close()
        session = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
    }

    /**
     * Display rotation in degrees; ROTATION_0 and any other value give 0.
     */
    @Suppress("DEPRECATION")
    private fun displayRotationDegrees(): Int = when (activity.windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /**
     * Maps the preview buffer onto the view so it fills the view at the right rotation, and
     * applies the matrix on the UI thread, so callers may run on any thread.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val size = previewSize ?: return
        @Suppress("DEPRECATION")
        val rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // Sides swapped, because at 90 or 270 the buffer is seen turned by a quarter.
        val bufferRect = RectF(0f, 0f, size.height.toFloat(), size.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // The larger ratio makes the preview cover the whole view and crops the overflow, e.g.
            // a 1920x1080 view with a 1920x1080 preview gives max(1080/1080, 1920/1920) = 1.
            val scale = maxOf(viewHeight.toFloat() / size.height, viewWidth.toFloat() / size.width)
            matrix.postScale(scale, scale, centerX, centerY)
            // ROTATION_90 is 1 and ROTATION_270 is 3, giving -90 and 90 degrees.
            matrix.postRotate(90f * (rotation - 2), centerX, centerY)
        } else if (rotation == Surface.ROTATION_180) {
            // An upside-down display only turns the image; ROTATION_0 keeps the identity matrix.
            matrix.postRotate(180f, centerX, centerY)
        }
        activity.runOnUiThread { textureView.setTransform(matrix) }
    }
}
