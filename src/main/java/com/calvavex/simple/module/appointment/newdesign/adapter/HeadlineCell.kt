/*
 * Shows a headline item by copying its title into the bound title view.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import com.calvavex.simple.adapter.base.BindingCell

import app.binding.AppointmentHeadlineBinding

class HeadlineCell(
    binding: AppointmentHeadlineBinding
) : BindingCell<AppointmentHeadlineBinding, HeadlineCell.HeadlineHolder, HeadlineCell.Delegate>(
    binding = binding
) {

    override fun syncWithItem(dataItem: HeadlineHolder) {
        binding.title.text = dataItem.title
    }

    interface Delegate : BindingCell.CellListener

    /**
     * The id defaults to the title's hash, so two headlines with equal titles get equal ids.
     */
    class HeadlineHolder(
        val title: String,
        override val id: Int = title.hashCode()
    ) : CellItem
}
