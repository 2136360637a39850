/*
 * Click callbacks that the appointment cells call through their nullable listener. It joins the
 * base cell listeners with the invoice listener, so one object serves every cell in the adapter.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import android.view.View
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.module.clientdetails.view.adapter.InvoiceCell

interface AppointmentListener : Cell.Listener, BindingCell.CellListener, InvoiceCell.InvoiceListener {
    fun addPaymentClicked()
    fun clientClicked()
    fun reasonForVisitClicked(reasonText: String?)
    fun onStartVideoClicked()
    fun onShowCopyLinkAlertClicked(anchorView: View)
    fun onInstallTelehealthClicked()
    fun noteClicked(noteId: Int)
    /**
     * The tapped holder itself is passed in, not an id.
     */
    fun addNoteClicked(addNoteHolder: AppointmentAddNoteCell.AppointmentAddNoteHolder)
    fun onStartAiNoteTakerClicked()
    fun onDocumentsClicked()
    fun alertClicked()
    /**
     * These invoice callbacks are declared again here, and implementers must still provide them.
     */
    override fun onInvoiceClicked(invoice: Invoice)
    override fun onDeleteInvoiceClicked(invoice: Invoice)
}
