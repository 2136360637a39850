/*
 * Renders a single form button from ClientFormButtonState, showing its text and reporting clicks
 * with that same state through Listener.onButtonClicked.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.view.cell

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState
import app.binding.ButtonLayoutBinding

@Layout(R.layout.adapter_item_client_form_button)
class ClientFormButtonCell(view: View) :
    Cell<ClientFormButtonState, ClientFormButtonCell.Listener>(view) {

    private val binding = ButtonLayoutBinding.bind(view)

    override fun syncUiWithItem() {
        val item = item ?: return

        binding.button.text = item.text

        // The click listener is replaced on every bind, so a recycled cell reports its current
        // item.
        binding.button.setOnClickListener {
            listener?.onButtonClicked?.invoke(item)
        }

    }

    class Listener(
        val onButtonClicked: ((ClientFormButtonState) -> Any?),
        ) : Cell.Listener
}
