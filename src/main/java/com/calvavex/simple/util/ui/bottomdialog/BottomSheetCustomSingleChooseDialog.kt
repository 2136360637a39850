package com.calvavex.simple.util.ui.bottomdialog

import android.content.Context
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.CellAdapter
import dialog.ActionDialog

/**
 * Implementation for [BottomSheetBaseDialog] that only allows to select a single item. It includes
 * the following features:
 * (1) Click an item to select it, and dismiss the dialog automatically.
 * (2) Specify a default item to this bottom sheet dialog.
 *
 * [callback] specifies the function called with the dialog and the clicked item.
 */
open class BottomSheetCustomSingleChooseDialog<ITEM>(
    context: Context
) : BottomSheetBaseDialog<ITEM>(context) {
    /** tells which one is selected */
    var isDefaultDetector: ((ITEM) -> Boolean) = { _: ITEM -> false }

    /**
     * The default does nothing, so a click only dismisses the dialog.
     */
    var itemClickedCallback: ((ActionDialog, ITEM) -> Unit) = { _: ActionDialog, _: ITEM -> }
    fun callback(func: ((ActionDialog, ITEM) -> Unit)): BottomSheetCustomSingleChooseDialog<ITEM> {
        itemClickedCallback = func
        return this
    }

    /**
     * rule() must have been called before show(), since rule is lateinit in the base class.
     */
    override fun initAdapter(adapter: CellAdapter<ITEM>, dialog: ActionDialog) {
        adapter.registerCell(
            rule.first,
            rule.second,
            object : ItemClickedEventListener<ITEM>() {
                override fun isDefault(item: ITEM): Boolean = isDefaultDetector(item)

                // Does nothing in this single-choose dialog.
                override fun expandDialog() {}

                // The callback runs before dismiss, so it still gets the open dialog.
                override fun onItemClicked(item: ITEM) {
                    itemClickedCallback(dialog, item)
                    dialog.dismiss()
                }
            }
        )
    }
    fun isDefault(
        isDefaultDetector: ((ITEM) -> Boolean)
    ): BottomSheetCustomSingleChooseDialog<ITEM> {
        this.isDefaultDetector = isDefaultDetector
        return this
    }

    /**
     * The bounds require the cell's listener to be an ItemClickedEventListener, matching the
     * listener registered in initAdapter.
     */
    fun <T> rule(
        rule: Pair<Class<ITEM>, Class<out Cell<ITEM, T>>>
    ): BottomSheetCustomSingleChooseDialog<ITEM>
        where T : ItemClickedEventListener<in ITEM>, T : Cell.Listener {
            super.rule = rule
            return this
        }

    abstract class ItemClickedEventListener<ITEM> : Cell.Listener {
        /** tells whether the item is the default one. */
        abstract fun isDefault(item: ITEM): Boolean
        abstract fun expandDialog()
        abstract fun onItemClicked(item: ITEM)
    }
}
