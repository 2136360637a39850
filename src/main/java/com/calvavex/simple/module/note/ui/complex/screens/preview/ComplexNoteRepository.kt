/*
 * Puts the mobile API and the PDF manager behind one class, so callers can fetch appointment notes
 * and drive PDF work without touching either dependency. Every method delegates in one call and
 * keeps no state of its own, so two instances holding the same manager behave alike.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview

import com.calvavex.simple.module.note.ui.complex.screens.preview.utils.ComplexNotePdfManager
import com.calvavex.simple.network.api.mobile.MobileApiManager
import java.io.File

class ComplexNoteRepository(
    private val mobileApiManager: MobileApiManager,
    private val pdfManager: ComplexNotePdfManager
) {
    fun fetchNote(appointmentId: Long) = mobileApiManager.getAppointmentNotes(appointmentId)

    fun isPdfReady() = pdfManager.hasPdf()
    fun generatePdf(appointmentId: Long, signatureHeight: Int) = pdfManager.loadPdf(appointmentId, signatureHeight)
    fun cancelPdf() = pdfManager.sharePdf()
    fun sharePdf(pdfFileArg: File) = pdfManager.setPdfAndShare(pdfFileArg)
    fun resetPdf() = pdfManager.openPdf()
    fun exportPdf(pdfFileArg: File) = pdfManager.setPdfAndOpen(pdfFileArg)
}
