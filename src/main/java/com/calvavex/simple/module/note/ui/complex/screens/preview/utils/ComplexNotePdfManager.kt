/*
 * Downloads a note's PDF into a file under rootDir and passes a remembered file to an external
 * intent launcher. loadPdf only emits the file and does not store it. The caller must pass the
 * emitted file to setPdfAndShare or setPdfAndOpen before hasPdf turns true and before sharePdf or
 * openPdf do anything. Each setter replaces the single pdfFile field, so later calls act on the
 * last file set.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.utils

import android.content.Context
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.extentions.copyToFile
import io.reactivex.Observable
import retrofit2.HttpException
import java.io.File

class ComplexNotePdfManager(
    private val context: Context,
    private val mobileApiManager: MobileApiManager,
    private val externalIntentDelegate: ContactIntentLauncher,
    private val rootDir: String
) {
    private var pdfFile: File? = null

    fun loadPdf(appointmentId: Long, externalId: Int): Observable<File> {
        // The download starts only when the returned Observable is subscribed. The file name
        // depends only on the two ids, so a second download for the same pair writes to the same
        // path.
        return mobileApiManager.downloadNotePdf(appointmentId, externalId)
            .map { response ->
                // Saved as <rootDir>/<appointmentId>-<externalId>.pdf
                val file = File(rootDir + File.separator + appointmentId + "-" + externalId + ".pdf")
                // With no response body (the server refused the download) nothing is written and
                // the download fails, so no missing or stale file is opened.
                response.body()?.let {
                    file.copyToFile(it.byteStream())
                } ?: throw HttpException(response)
                file
            }
    }

    fun hasPdf() = pdfFile != null

    fun sharePdf() {
        // Does nothing while no file has been set.
        this.pdfFile?.let {
            externalIntentDelegate.openPdf(context, it)
        }
    }

    fun setPdfAndShare(pdfFileArg: File) {
        this.pdfFile = pdfFileArg
        this.sharePdf()
    }

    fun openPdf() {
        this.pdfFile?.let {
            externalIntentDelegate.shareFile(context, it)
        }
    }

    fun setPdfAndOpen(pdfFileArg: File) {
        this.pdfFile = pdfFileArg
        this.openPdf()
    }
}
