/*
 * Single-choice bottom sheet whose rows come from a menu resource. Each menu entry becomes a
 * BottomSheetItem holding its id, title text and icon, and is drawn by BottomSheetCell.
 */
package com.calvavex.simple.util.ui.bottomdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetCell
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem

class BottomSheetSingleChooseDialog(context: Context) :
    BottomSheetCustomSingleChooseDialog<BottomSheetItem>(context) {

    init {
        rule(BottomSheetItem::class.java to BottomSheetCell::class.java)
    }

    @SuppressLint("RestrictedApi")
    fun items(menuRes: Int): BottomSheetSingleChooseDialog {
        // The menu is inflated into a detached MenuBuilder only to read its entries; it is never
        // shown.
        val router = MenuBuilder(context)
        MenuInflater(context).inflate(menuRes, router)
        (0 until router.size()).map { router.getItem(it) }.map { item ->
            BottomSheetItem(
                item.itemId,
                item.title.toString(),
                item.icon
            )
        }.also {
            // Rows keep menu order, so position 0 is the first entry declared in the resource.
            items<BottomSheetSingleChooseDialog>(it)
        }
        return this
    }
}
