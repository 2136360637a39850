/*
 * Binds one filter tab's radio button: the title comes from the state, but the checked mark comes
 * from the Listener's isEnabled callback, so the owner decides which tab shows as selected.
 */
package com.calvavex.simple.module.connectedclients.view.cell

import android.view.View
import app.binding.NameRadioButtonBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.connectedclients.model.viewstate.ClientsFilterCellState

@Layout(R.layout.clients_filter_tab_cell_item)
class ClientsFilterCell(view: View) :
    Cell<ClientsFilterCellState, ClientsFilterCell.Listener>(view) {

    private val binding: NameRadioButtonBinding = NameRadioButtonBinding.bind(view)

    override fun syncUiWithItem() {
        val safeItem = item ?: return

        binding.nameRadioButton.apply {
            text = safeItem.title
            // With no listener the button stays unchecked.
            isChecked = listener?.isEnabled?.invoke(safeItem) ?: false
            setOnClickListener {
                listener?.onItemClicked?.invoke(safeItem)
            }
            // This governs clickability only, apart from the checked mark above.
            isEnabled = safeItem.enabled
        }
    }

    class Listener(
        val onItemClicked: (ClientsFilterCellState) -> Any,
        val isEnabled: (ClientsFilterCellState) -> Boolean,
    ) : Cell.Listener
}
