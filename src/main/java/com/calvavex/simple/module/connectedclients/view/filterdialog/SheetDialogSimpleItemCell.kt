/*
 * Binds one sheet row as a radio button: it is checked when the listener's isDefault accepts its
 * title, and a tap reports that title to onItemClicked.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.view.View
import app.binding.RadioButtonBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout

@Layout(R.layout.adapter_item_sheet_dialog_simple_cell)
class SheetDialogSimpleItemCell(view: View) :
    Cell<SheetDialogSimpleItem, ItemClickedListener>(view) {

    private val binding =
        RadioButtonBinding.bind(view)

    override fun syncUiWithItem() {
        val safeItem = item ?: return
        with(binding.radioButton) {
            text = safeItem.title
            isEnabled = safeItem.enabled
            // With no listener, the comparison with true leaves the button unchecked.
            isChecked = listener?.isDefault(safeItem.title) == true
            setOnClickListener {
                listener?.onItemClicked(safeItem.title)
            }
        }
    }
}
