/*
 * Binds a ClientContactBottomSheetItem to a single text row. HEADER items are drawn bold and all
 * others normal, and every tap, header or not, goes to the listener.
 */
package com.calvavex.simple.util.ui.bottomdialog.cell

import android.graphics.Typeface
import android.view.View
import app.binding.SingleTextViewBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog

@Layout(R.layout.adapter_item_bottom_sheet_text_cell)
class ClientContactBottomSheetCell(view: View) :
    Cell<ClientContactBottomSheetItem, BottomSheetCustomSingleChooseDialog.ItemClickedEventListener<in ClientContactBottomSheetItem>>(view) {

    private val binding = SingleTextViewBinding.bind(view)

    override fun syncUiWithItem() =
        binding.textPrimary.run {
            text = getItem()?.text
            // Passing the current typeface keeps its family while the type picks the style. A null
            // item counts as not HEADER and gets NORMAL.
            setTypeface(typeface, if(getItem()?.type == ClientContactBottomSheetItem.ActionType.HEADER) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener {
                getListener()?.onItemClicked(getItem())
            }
        }

}
