/*
 * Binds a ClientFormSwitcherItem to a switch and its title, writes user toggles back into the item
 * and reports them through the listener's onStateChanged callback.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.view.cell

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import app.binding.SwitcherBinding

@Layout(R.layout.adapter_item_client_form_swithcer_cell)
class ClientFormSwitcherCell(view: View) : Cell<ClientFormSwitcherItem, ClientFormSwitcherCell.Listener>(view) {

    private val binding: SwitcherBinding = SwitcherBinding.bind(view)

    /**
     * Updates the bound item before invoking the callback, so the callback sees the new state.
     * When no item is bound, it does nothing.
     */
    private val switchWatcher: (CompoundButton, Boolean) -> Unit = { _: CompoundButton, isChecked: Boolean ->
        item?.isChecked = isChecked
        item?.let { listener?.onStateChanged?.invoke(it) }
    }

    override fun syncUiWithItem() {
        val binding = binding
        binding.switcher.apply {
            // Removed while the item's state is applied, so the programmatic change doesn't fire
            // switchWatcher as if the user had toggled it.
            setOnCheckedChangeListener(null)
            isChecked = item?.isChecked ?: false
            isVisible = item?.isVisible ?: false
            setOnCheckedChangeListener(switchWatcher)
        }
        binding.switcherTitle.text = item?.subtitle
    }

    class Listener(val onStateChanged: (ClientFormSwitcherItem) -> Any?) : Cell.Listener
}
