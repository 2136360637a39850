/*
 * Shows a boundary row at either end of the schedule, stating that there are no earlier or no
 * later appointments.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell

import kotlin.random.Random

import app.binding.ScheduleAppointmentItemBinding

class ScheduleEdgeCell(
    binding: ScheduleAppointmentItemBinding
) : BindingCell<ScheduleAppointmentItemBinding, ScheduleEdgeCell.ScheduleEdgeHolder, BindingCell.CellListener>(binding) {

    override fun syncWithItem(dataItem: ScheduleEdgeHolder) {

        // A start value of true selects the no-earlier message, and false selects the no-later
        // message.
        val text = if (dataItem.start) R.string.no_earlier_appointments
        else R.string.no_later_appointments

        binding.text.setText(text)
    }

    data class ScheduleEdgeHolder(
        val start: Boolean,
        override val id: Int = Random.nextInt()
    ) : CellItem
}
