/*
 * Takes a captured camera frame, decodes it, rotates and scales it, and cuts out a centred
 * card-shaped 3:2 region with rounded corners. It then writes the result as PNG to outputUri and
 * hands that Uri to onDone. The pipeline runs run → cropBytes → cropBitmap → RoundedRectPath. The
 * crop geometry is the same as in InsuranceCardCameraMaskView.buildCardPath: full width minus
 * twice the margin, with height two thirds of that width.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.net.Uri
import com.calvavex.simple.util.extentions.BitmapUtils
import java.lang.ref.WeakReference

class CroppedImageSaver(
        context: Context,
        private val image: Image,
        private val sideMargin: Float,
        private val cornerRadius: Float,
        private val scale: Float,
        private val outputUri: Uri,
        private val onDone: (Uri) -> Unit,
        private val rotation: Int = 0
) : Runnable {

    /**
     * Held weakly so a queued saver does not keep the context alive; if it is gone when run
     * starts, the image is closed and nothing is written.
     */
    private val contextRef = WeakReference(context)

    override fun run() {
        val context = contextRef.get() ?: run {
            image.close()
            return
        }

        image.use {
            // The bytes go to BitmapFactory, so plane 0 must hold a compressed image, not raw
            // pixel planes.
            val byteBuffer = image.planes[0].buffer
            val bytes = ByteArray(byteBuffer.remaining())
            byteBuffer.get(bytes)

            val bitmap = cropBytes(bytes)

            // onDone fires only when the output stream opens; a null stream ends the save with no
            // callback.
            context.contentResolver.openOutputStream(outputUri)?.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
                onDone(outputUri)
            }
        } ?: image.close()
    }

    private fun cropBytes(bytes: ByteArray): Bitmap {
        // Decode, rotate, then scale: sideMargin and cornerRadius are measured in pixels of the
        // scaled bitmap.
        val scaledBitmap = bytes
                .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                .let { if (rotation == 0) it else Bitmap.createBitmap(it, 0, 0, it.width, it.height, android.graphics.Matrix().apply { postRotate(rotation.toFloat()) }, true) }
                .let { BitmapUtils.scaleBitmap(it, scale) }
        val croppedBitmap = cropBitmap(scaledBitmap)
        return croppedBitmap
    }

    private fun cropBitmap(bitmap: Bitmap): Bitmap {
        // Example: for a 1000×900 scaled bitmap with margin 50, output is 900×600, and the source
        // rect is (50,150)–(950,750).
        val outputWidth = bitmap.width.toFloat() - (sideMargin * 2f)
        val outputHeight = outputWidth * 2f / 3f

        val outputBitmap = Bitmap.createBitmap(outputWidth.toInt(), outputHeight.toInt(), Bitmap.Config.ARGB_8888)

        val left = ((bitmap.width.toFloat() - outputWidth) / 2f).toInt()
        val top = ((bitmap.height.toFloat() - outputHeight) / 2f).toInt()
        val right = (left.toFloat() + outputWidth).toInt()
        val bottom = (top.toFloat() + outputHeight).toInt()

        val srcRect = Rect(left, top, right, bottom)
        val destRect = Rect(0, 0, outputWidth.toInt(), outputHeight.toInt())
        val cropCanvas = Canvas(outputBitmap)

        cropCanvas.drawBitmap(bitmap, srcRect, destRect, null)

        val croppedRect = RectF(destRect)
        // Inverse winding fills everything outside the rounded rect, and CLEAR paint turns those
        // corners transparent, which PNG preserves.
        val path = RoundedRectPath(croppedRect, cornerRadius).toPath().apply {
            fillType = Path.FillType.INVERSE_WINDING
        }
        val paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        cropCanvas.drawPath(path, paint)

        return outputBitmap
    }
}
