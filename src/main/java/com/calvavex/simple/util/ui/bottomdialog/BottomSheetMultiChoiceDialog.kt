/*
 * Bottom-sheet dialog whose rows are BottomMultiSheetItem values drawn by BottomMultiSheetCell;
 * registering that one pair with the adapter is all it adds to BottomSheetBaseDialog.
 */
package com.calvavex.simple.util.ui.bottomdialog

import android.content.Context
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomMultiSheetCell
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomMultiSheetItem
import dialog.ActionDialog

class BottomSheetMultiChoiceDialog(context: Context) :
    BottomSheetBaseDialog<BottomMultiSheetItem>(context) {
    override fun initAdapter(adapter: CellAdapter<BottomMultiSheetItem>, dialog: ActionDialog) {
        adapter.registerCell(
            BottomMultiSheetItem::class.java,
            BottomMultiSheetCell::class.java
        )
    }
}
