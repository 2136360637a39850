/*
 * Binds a BottomSheetItem to a radio button row. The row sends taps to the listener and asks the
 * listener whether the item is the default choice.
 */
package com.calvavex.simple.util.ui.bottomdialog.cell

import android.view.View
import app.binding.RadioButtonBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog

@Layout(R.layout.adapter_item_bottom_sheet_singleselect_cell)
class BottomSheetCell(view: View) :
    Cell<BottomSheetItem, BottomSheetCustomSingleChooseDialog.ItemClickedEventListener<in BottomSheetItem>>(view) {

    private val binding = RadioButtonBinding.bind(view)

    override fun syncUiWithItem() =
        binding.radioButton.run {
            text = getItem()?.text
            setOnClickListener {
                getListener()?.onItemClicked(getItem())
            }
            // The checked state comes from isDefault. With no listener it falls back to false, so
            // the button shows unchecked.
            isChecked = getListener()?.isDefault(getItem()) ?: false
        }

}
