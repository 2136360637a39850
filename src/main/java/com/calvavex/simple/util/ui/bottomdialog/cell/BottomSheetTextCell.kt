/*
 * Binds a BottomSheetItem to a plain text row, applies the item's optional color and sends taps to
 * the listener.
 */
package com.calvavex.simple.util.ui.bottomdialog.cell

import android.view.View
import app.binding.SingleTextBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog

@Layout(R.layout.adapter_item_bottom_sheet_single_text_select_cell)
    class BottomSheetTextCell(view: View) : Cell<BottomSheetItem, BottomSheetCustomSingleChooseDialog.ItemClickedEventListener<in BottomSheetItem>>(view) {
                private val binding = SingleTextBinding.bind(view)

        override fun syncUiWithItem() =
            binding.text.run {
                text = getItem()?.text
                // The color is set only when colorInt is non-null. Otherwise the text view keeps
                // whatever color it already had.
                getItem()?.colorInt?.let { setTextColor(it) }
                setOnClickListener {
                    // getItem() is read when the tap happens, not when the row is bound.
                    getListener()?.onItemClicked(getItem())
                }
            }

}
