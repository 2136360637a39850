/*
 * Shows an alert row with its holder's title and reports taps to the listener's alertClicked.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import app.binding.AppointmentAlertItemBinding
import com.calvavex.simple.adapter.base.BindingCell

class AlertCell(binding: AppointmentAlertItemBinding) :
    BindingCell<AppointmentAlertItemBinding, AlertCell.AlertCellHolder, AppointmentListener>(binding) {

    override fun syncWithItem(dataItem: AlertCellHolder) {
        binding.title.setText(dataItem.title)
        binding.root.setOnClickListener { listener?.alertClicked() }
    }

    class AlertCellHolder(val title: String) : CellItem {
        /**
         * The id comes from the title's hash, so alerts with equal titles share an id.
         */
        override val id: Int = title.hashCode()
    }
}
