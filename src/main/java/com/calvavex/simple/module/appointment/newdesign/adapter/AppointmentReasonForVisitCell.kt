/*
 * Shows the reason-for-visit text and passes that same text back to the listener on tap.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import app.binding.ReasonToVisitItemBinding
import com.calvavex.simple.adapter.base.BindingCell

internal class AppointmentReasonForVisitCell(binding: ReasonToVisitItemBinding) :
    BindingCell<ReasonToVisitItemBinding, AppointmentReasonForVisitCell.ReasonForVisitCellHolder, AppointmentListener>(binding) {

    override fun syncWithItem(dataItem: ReasonForVisitCellHolder) {
        binding.textView.text = dataItem.text
        binding.root.setOnClickListener { listener?.reasonForVisitClicked(dataItem.text) }
    }

    /**
     * The id comes from the text's hashCode, so holders with equal text share an id and edited
     * text gives a new one.
     */
    data class ReasonForVisitCellHolder(val text: String, override val id: Int = text.hashCode()) : CellItem
}
