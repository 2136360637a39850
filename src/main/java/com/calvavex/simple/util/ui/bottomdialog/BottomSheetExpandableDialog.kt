/*
 * Shows a list of items in a bottom sheet. A multi-select item toggles in and out of a shared
 * selection; any other item becomes the only choice and fires the click callback at once. show()
 * seeds selectedItems from items already flagged isSelected, then builds the sheet, its cells and
 * its behavior, which the expand hook from initAdapter later reads. Clicks change selectedItems,
 * and the done button hands the whole list to actionBtnCallback. Each item also holds its own
 * state through its mutable isSelected flag.
 */
package com.calvavex.simple.util.ui.bottomdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.LayoutBottomSheetExpandableDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.module.connectedclients.view.filterdialog.FilterBottomSheetDialog
import dialog.ActionDialog

class BottomSheetExpandableDialog<ITEM : BottomSheetExpandableDialog.BottomSheetExpandableItem>(context: Context) :
    BottomSheetCustomSingleChooseDialog<ITEM>(context) {

    /**
     * Stays null until show() creates it, so expandDialog does nothing if it is called before
     * then.
     */
    private var behavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Public list of picked items, kept in step with each item's isSelected flag by the click
     * handler.
     */
    val selectedItems = mutableListOf<ITEM>()

    override fun initAdapter(adapter: CellAdapter<ITEM>, dialog: ActionDialog) {
        // Binds the item class and cell class pair set through rule to one listener that handles
        // every row.
        adapter.registerCell(rule.first, rule.second, object : ItemClickedEventListener<ITEM>() {
            override fun isDefault(item: ITEM): Boolean {
                return isDefaultDetector(item)
            }

            override fun onItemClicked(item: ITEM) {
                // Multi-select rows only toggle here; nothing is reported until the done button is
                // pressed.
                if (item.isMultiSelect) {
                    item.isSelected = !item.isSelected
                    if (item.isSelected) {
                        selectedItems.add(item)
                    } else {
                        selectedItems.remove(item)
                    }
                    // Redraws just the clicked row; if items is null it falls back to a full
                    // refresh.
                    items?.indexOf(item)?.let { adapter.notifyItemChanged(it) } ?: adapter.notifyDataSetChanged()
                } else {
                    // Choosing a single-select row replaces the whole selection, including any
                    // multi-select picks, with this one item.
                    selectedItems.clear()
                    selectedItems.add(item)
                    item.isSelected = true
                    // unSelect the other has been selected item
                    items?.asSequence()?.filterNot { it == item }?.forEach { it.isSelected = false }
                    // A full refresh is used because the previously selected row must redraw too,
                    // wherever it sits.
                    adapter.notifyDataSetChanged()
                    itemClickedCallback.invoke(dialog, item)
                }

            }

            override fun expandDialog() {
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }

    override fun show() {
        items?.forEach {
            if (it.isSelected) {
                selectedItems.add(it)
            }
        }
        val dialog = FilterBottomSheetDialog(context)
        val binding = LayoutBottomSheetExpandableDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        binding.bottomSheet.run {
            val params = layoutParams
            // Wrap content lets a short list make a short sheet instead of filling the parent.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
        val adapter = CellAdapter<ITEM>(context)
        initAdapter(adapter, dialog)
        adapter.setItems(items)
        // Starts expanded so all rows show at once; dragging the sheet to hidden dismisses the
        // dialog.
        behavior = BottomSheetBehavior.from(binding.bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.hideAndDismiss(binding.root)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Offsets below 0 mean the sheet is moving from collapsed toward hidden, so
                    // -0.2 is about a fifth of that way down; e.g. -0.5 hides the buttons and -0.1
                    // shows them again.
                    if (slideOffset < -0.2f) {
                        binding.buttonHolder.visibility = View.GONE
                    } else {
                        binding.buttonHolder.visibility = View.VISIBLE
                    }
                }
            })
        }
        binding.bottomSheetItems.adapter = adapter
        binding.bottomSheetTitle.text = title

        binding.doneButton.apply {
            visibility = if (isDoneButtonVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                // Passes the live selectedItems list, not a copy, and then closes the dialog.
                actionBtnCallback?.invoke(selectedItems)
                dialog.hideAndDismiss(binding.root)
            }
        }

        binding.cancelButton.apply {
            setOnClickListener {
                dialog.hideAndDismiss(binding.root)
            }
        }

        // A null or blank title removes the title view so it takes no space.
        if (title.isNullOrBlank()) {
            binding.bottomSheetTitle.visibility = View.GONE
        }
        dialog.show()
    }

    open class BottomSheetExpandableItem(var isSelected: Boolean, val isMultiSelect: Boolean)
}
