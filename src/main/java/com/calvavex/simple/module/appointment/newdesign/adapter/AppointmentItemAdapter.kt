/*
 * Turns appointment-detail items into rows by pairing each item class with a view-type number and
 * each number with a cell built on its own layout binding. getItemViewType checks the runtime
 * class of the item at a position and returns one of the constants below. buildCellForType takes
 * such a number and inflates the matching binding for the matching cell. Each constant links one
 * holder type in getItemViewType to one cell in buildCellForType, so a new kind of item needs an
 * entry in both methods.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AddNoteItemBinding
import app.binding.AppointmentAlertItemBinding
import app.binding.AppointmentClientItemBinding
import app.binding.AppointmentDetailsHeaderBinding
import app.binding.AppointmentDetailsNoteItemBinding
import app.binding.AppointmentDetailsPayBinding
import app.binding.AppointmentDocumentItemBinding
import app.binding.AppointmentHeadlineBinding
import app.binding.AppointmentVideoDetailsBinding
import app.binding.InvoiceBinding
import app.binding.ReasonToVisitItemBinding
import app.binding.ScheduleAppointmentItemBinding
import app.binding.ScheduleItemBinding
import app.binding.StartNotetakerButtonBinding
import logging.AppLogger
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.clientdetails.view.adapter.InvoiceCell

class AppointmentItemAdapter(context: Context, listener: AppointmentListener) :
    CellBindingAdapter<CellItem, AppointmentListener>(context, listener) {

    /**
     * The numbers are distinct and positive, so the -1 that getItemViewType returns for unknown
     * items matches none of them.
     */
    private companion object {
        const val viewTypeHeaderCell = 1
        const val viewTypeAddPaymentCell = 2
        const val viewTypeAddNoteCell = 3
        const val viewTypeDocumentCell = 4
        const val viewTypeNoteCell = 5
        const val viewTypeReasonForVisitCell = 6
        const val viewTypeHeadlineCell = 7
        const val viewTypeScheduleCell = 8
        const val viewTypeScheduleEdgeCell = 9
        const val viewTypeStartVideoCallCell = 10
        const val viewTypeAlertCell = 11
        const val viewTypeInvoiceHolder = 12
        const val viewTypeClients = 13
        const val viewTypeStartMeetingRecording = 14
    }

    /**
     * Each binding is inflated against parent with attachToParent false, so the view takes the
     * parent's layout params but is not added to it. Any number without a case, -1 included,
     * throws.
     */
    override fun <T : BindingCell<*, CellItem, AppointmentListener>> buildCellForType(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): T {
        // For example, viewType 8 builds a ScheduleCell on ScheduleItemBinding, and 9 builds a
        // ScheduleEdgeCell on a different layout, ScheduleAppointmentItemBinding.
        val cell = when (viewType) {
            viewTypeHeaderCell -> AppointmentHeaderCell(AppointmentDetailsHeaderBinding.inflate(layoutInflater, parent, false))
            viewTypeAddPaymentCell -> AddPaymentCell(AppointmentDetailsPayBinding.inflate(layoutInflater, parent, false))
            viewTypeAddNoteCell -> AppointmentAddNoteCell(AddNoteItemBinding.inflate(layoutInflater, parent, false))
            viewTypeDocumentCell -> AppointmentDocumentCell(AppointmentDocumentItemBinding.inflate(layoutInflater, parent, false))
            viewTypeNoteCell -> AppointmentNoteCell(AppointmentDetailsNoteItemBinding.inflate(layoutInflater, parent, false))
            viewTypeReasonForVisitCell -> AppointmentReasonForVisitCell(ReasonToVisitItemBinding.inflate(layoutInflater, parent, false))
            viewTypeHeadlineCell -> HeadlineCell(AppointmentHeadlineBinding.inflate(layoutInflater, parent, false))
            viewTypeScheduleCell -> ScheduleCell(ScheduleItemBinding.inflate(layoutInflater, parent, false))
            viewTypeScheduleEdgeCell -> ScheduleEdgeCell(ScheduleAppointmentItemBinding.inflate(layoutInflater, parent, false))
            viewTypeStartVideoCallCell -> StartVideoCell(AppointmentVideoDetailsBinding.inflate(layoutInflater, parent, false))
            viewTypeAlertCell -> AlertCell(AppointmentAlertItemBinding.inflate(layoutInflater, parent, false))
            // This cell comes from the client-details package and is reused here unchanged.
            viewTypeInvoiceHolder -> InvoiceCell(InvoiceBinding.inflate(layoutInflater, parent, false))
            viewTypeClients -> GroupAppointmentClientsCell(AppointmentClientItemBinding.inflate(layoutInflater, parent, false))
            viewTypeStartMeetingRecording -> StartNoteTakerCell(StartNotetakerButtonBinding.inflate(layoutInflater, parent, false))
            else -> throw IllegalArgumentException("No info how to create cell for view type: $viewType")
        }
        // The cast is unchecked because of erasure, so a T that does not fit the built cell fails
        // where the caller uses the result, not here.
        @Suppress("UNCHECKED_CAST")
        return cell as T
    }

    /**
     * Each item kind maps to one number, for example an AppointmentNoteHolder gives 5. Since no
     * holder type here extends another, the order of the checks does not change the result.
     */
    override fun getItemViewType(position: Int): Int {
        val cell = items[position]
        return when (cell) {
            is AddPaymentCell.AddPaymentHolder -> viewTypeAddPaymentCell
            is AlertCell.AlertCellHolder -> viewTypeAlertCell
            is AppointmentAddNoteCell.AppointmentAddNoteHolder -> viewTypeAddNoteCell
            is AppointmentHeaderCell.AppointmentHeaderHolder -> viewTypeHeaderCell
            is AppointmentNoteCell.AppointmentNoteHolder -> viewTypeNoteCell
            is AppointmentDocumentCell.DocumentHolder -> viewTypeDocumentCell
            is AppointmentReasonForVisitCell.ReasonForVisitCellHolder -> viewTypeReasonForVisitCell
            is HeadlineCell.HeadlineHolder -> viewTypeHeadlineCell
            is ScheduleCell.ScheduleHolder -> viewTypeScheduleCell
            is ScheduleEdgeCell.ScheduleEdgeHolder -> viewTypeScheduleEdgeCell
            is StartVideoCell.StartVideoHolder -> viewTypeStartVideoCallCell
            is InvoiceCell.InvoiceHolder -> viewTypeInvoiceHolder
            is GroupAppointmentClientsCell.DataHolder -> viewTypeClients
            is StartNoteTakerCell.NoteTakerCellHolder -> viewTypeStartMeetingRecording
            else -> {
                // Holders are data classes, so the log line shows the item's fields.
                AppLogger.tag("AppointmentItemAdapter").log("unknown view type for cell: ${items[position]}")
                return -1
            }
        }
    }
}
