/*
 * Shows a tappable row with the number of clients in a group appointment.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import app.binding.AppointmentClientItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import kotlin.random.Random

class GroupAppointmentClientsCell(binding: AppointmentClientItemBinding) :
    BindingCell<AppointmentClientItemBinding, GroupAppointmentClientsCell.DataHolder, AppointmentListener>(binding) {

    override fun syncWithItem(dataItem: DataHolder) {
        binding.root.setOnClickListener { listener?.clientClicked() }
        // The count is put into the clients_count_format string resource.
        binding.clientsCount.text = binding.root.context.getString(R.string.clients_count_format, dataItem.clientsCount)
    }

    /**
     * By default each new holder gets a random id, so two holders with the same count usually have
     * different ids and are not equal.
     */
    data class DataHolder(
        val clientsCount: Int,
        override val id: Int = Random.nextInt()
    ) : CellItem
}
