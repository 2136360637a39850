/*
 * Shows the first page of a PDF file as a bitmap on a white background. setPdfFilePath renders
 * page 0 at twice its page size and shows the result; when rendering fails it gets null, which
 * clears the image.
 */
package com.calvavex.simple.module.clientdetails.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calvavex.simple.R
import java.io.File
import java.io.IOException

class PdfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    init {
        setBackgroundColor(context.getColor(R.color.white))
    }

    /**
     * The caller owns the returned renderer and must close it.
     */
    @Throws(IOException::class)
    fun openPdfRenderer(pdfFilePath: String): PdfRenderer {
        val file = File(pdfFilePath)
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return PdfRenderer(pfd)
    }

    fun renderFirstPage(pdfFilePath: String): Bitmap? {
        return try {
            // The use blocks close the page first and then the renderer, on both success and
            // error.
            openPdfRenderer(pdfFilePath).use { pdfRenderer ->
                pdfRenderer.openPage(0).use { page ->
                    val scaleFactor = 2
                    // A 612x792 page gives a 1224x1584 ARGB_8888 bitmap, at 4 bytes per pixel
                    // about 7.7 MB.
                    val bitmap = Bitmap.createBitmap(
                        page.width * scaleFactor,
                        page.height * scaleFactor,
                        Bitmap.Config.ARGB_8888
                    )
                    // With null clip and transform, the whole page is scaled to fill the bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    return bitmap
                }
            }
        } catch (e: Exception) {
            // Exceptions from opening or rendering, such as a missing or invalid file, turn into
            // null.
            return null
        }
    }

    fun setPdfFilePath(pdfFilePath: String) {
        setImageBitmap(renderFirstPage(pdfFilePath))
    }

    companion object
}
