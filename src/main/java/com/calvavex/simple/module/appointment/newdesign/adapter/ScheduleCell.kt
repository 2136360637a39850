/*
 * Renders one schedule row, with time and name text tinted by whether the row is current and a
 * status bar colored by appointment status.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import androidx.core.content.ContextCompat

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.model.appointment.AppointmentStatus

import kotlin.random.Random

import app.binding.ScheduleItemBinding

class ScheduleCell(
    binding: ScheduleItemBinding
) : BindingCell<ScheduleItemBinding, ScheduleCell.ScheduleHolder, BindingCell.CellListener>(binding) {

    override fun syncWithItem(dataItem: ScheduleHolder) {

        // Current rows use body_text and all others use smoke_400; both text views get the same
        // color.
        val color = if (dataItem.current) {
            ContextCompat.getColor(itemView.context, R.color.body_text)
        } else {
            ContextCompat.getColor(itemView.context, R.color.smoke_400)
        }

        binding.timeText.setTextColor(color)
        binding.nameText.setTextColor(color)

        binding.timeText.text = dataItem.time
        binding.nameText.text = dataItem.name

        // The result of getBorderColor is treated as a color resource id and resolved against the
        // row's context.
        binding.statusBar.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                dataItem.appointmentStatus.getBorderColor()
            )
        )
    }

    /**
     * The id defaults to a fresh random value, so two holders with identical fields still compare
     * unequal.
     */
    data class ScheduleHolder(
        val time: String,
        val name: String,
        val appointmentStatus: AppointmentStatus,
        val current: Boolean,
        override val id: Int = Random.nextInt()
    ) : CellItem
}
