/*
 * Binds one client row: it fills in the name, shows or hides a status badge tinted from color
 * resources, and reports taps on the row to the cell's listener with the client id.
 */
package com.calvavex.simple.module.appointment.group

import androidx.core.view.isVisible
import app.binding.ClientListItemBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.appointment.group.model.ClientScreenInfo

class GroupAppointmentClientAdapterItem(binding: ClientListItemBinding) : BindingCell<ClientListItemBinding, ClientScreenInfo, GroupAppointmentClientAdapterItem.ClientClickListener>(binding) {

    interface ClientClickListener : BindingCell.CellListener {
        fun onClientClicked(clientId: Int)
    }

    override fun syncWithItem(dataItem: ClientScreenInfo) {
        binding.apply {
            // The click handler is set again on every bind, so a recycled row reports the id of
            // the item it currently shows. When no listener is set, a tap does nothing.
            root.setOnClickListener {
                listener?.onClientClicked(dataItem.clientId)
            }
            clientName.text = dataItem.clientDisplayName
            // Visibility is set on every bind, so a recycled row that showed a badge hides it when
            // the new item has none.
            clientStatus.isVisible = dataItem.shouldShowBadge

            if (dataItem.shouldShowBadge) {
                clientStatus.text = dataItem.clientStatusForAppointment
                // mutate() gives this view its own drawable state, so tinting one badge does not
                // recolor other rows that share the same background.
                clientStatus.background.mutate().setTint(
                    root.resources.getColor(dataItem.statusBadgeBgColor, root.context.theme)
                )
                clientStatus.setTextColor(
                    root.resources.getColor(dataItem.statusBadgeFgColor, root.context.theme)
                )
            }
        }
    }

}
