/*
 * Single-choice bottom sheet with text-style rows built from a menu resource and drawn by
 * BottomSheetTextCell. Both items overloads turn each menu entry into a BottomSheetItem holding
 * its id, title text and icon, and return this for chaining. The second overload also asks
 * colorPredicate for a colorInt for each item.
 */
package com.calvavex.simple.util.ui.bottomdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetTextCell

class BottomSheetSingleTextChooseDialog(context: Context) :
    BottomSheetCustomSingleChooseDialog<BottomSheetItem>(context) {

    init {
        rule(BottomSheetItem::class.java to BottomSheetTextCell::class.java)
    }

    @SuppressLint("RestrictedApi")
    fun items(menuRes: Int): BottomSheetSingleTextChooseDialog {
        // Menu entries are read in declared order, so row positions match the menu resource.
        val router = MenuBuilder(context)
        MenuInflater(context).inflate(menuRes, router)
        (0 until router.size()).map { router.getItem(it) }.map { item ->
            BottomSheetItem(
                item.itemId,
                item.title.toString(),
                item.icon
            )
        }.also {
            items<BottomSheetSingleTextChooseDialog>(it)
        }
        return this
    }

    @SuppressLint("RestrictedApi")
    fun items(menuRes: Int, colorPredicate: ((id: Int) -> Int?)): BottomSheetSingleTextChooseDialog {
        val router = MenuBuilder(context)
        MenuInflater(context).inflate(menuRes, router)
        (0 until router.size()).map { router.getItem(it) }.map { item ->
            BottomSheetItem(
                item.itemId,
                item.title.toString(),
                item.icon,
                colorInt = colorPredicate.invoke(item.itemId)
            )
        }.also {
            items<BottomSheetSingleTextChooseDialog>(it)
        }
        return this
    }
}
