/*
 * Binds a BottomMultiSheetItem to a check box row. Each tap toggles the item's selected flag, and
 * that flag sets the checked state.
 */
package com.calvavex.simple.util.ui.bottomdialog.cell

import android.view.View
import app.binding.CheckBoxBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.util.setEnabledDeep

@Layout(R.layout.adapter_item_bottom_sheet_multiselect_cell)
class BottomMultiSheetCell(view: View) : Cell<BottomMultiSheetItem, Cell.Listener>(view) {

    private val binding = CheckBoxBinding.bind(view)

    override fun syncUiWithItem() {
        binding.checkBox.run {
            // With no item bound, nothing here runs, so the box keeps whatever text, listener and
            // state it already had.
            getItem()?.let { item ->
                text = item.text
                setOnClickListener {
                    item.selected = !item.selected
                    isChecked = item.selected
                }
                isChecked = item.selected
                itemView.setEnabledDeep(item.enabled)
            }
        }
    }
}
