/*
 * Shows a single-choice bottom sheet of titles and reports the chosen one through a callback.
 * showSheet keeps the current choice in selectedValue, starting from defaultValue. Row taps update
 * that value and redraw the list, so every row reads isDefault again. Done closes the sheet and
 * passes selectedValue on. Cancel, or dragging the sheet to hidden, closes it without a callback.
 * showPairs and showStrings first wrap their data into SheetDialogSimpleItem rows.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LayoutBottomSheetExpandableDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.simple.adapter.base.CellAdapter

class SheetDialogFragment(val context: Context) {
    /**
     * Replaced by each showSheet call with the latest sheet's behaviour, and null before the first
     * call.
     */
    var sheetBehavior: BottomSheetBehavior<out View>? = null
    /**
     * One instance shares this across its sheets, and every showSheet call resets it to
     * defaultValue.
     */
    private var selectedValue: String = ""

    private fun dismissDialog(
        dialog: FilterBottomSheetDialog,
        dialogBinding: LayoutBottomSheetExpandableDialogBinding,
        it: View
    ) {
        dialog.hideAndDismiss(dialogBinding.root)
    }

    private fun confirmSelection(
        dialog: FilterBottomSheetDialog,
        dialogBinding: LayoutBottomSheetExpandableDialogBinding,
        callback: ((String) -> Unit)?,
        sheetDialogFragment: SheetDialogFragment,
        it: View
    ) {
        dialog.hideAndDismiss(dialogBinding.root)
        callback?.invoke(sheetDialogFragment.selectedValue)
    }

    fun showSheet(
        list: ArrayList<SheetDialogSimpleItem>,
        defaultValue: String,
        title: String,
        callback: ((String) -> Unit)?
    ) {
        val dialog = FilterBottomSheetDialog(context)
        val dialogBinding =
            LayoutBottomSheetExpandableDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(dialogBinding.root)
        dialog.setCanceledOnTouchOutside(true)

        val layoutParams = dialogBinding.bottomSheet.layoutParams
        // WRAP_CONTENT lets the sheet's height follow its rows.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogBinding.bottomSheet.layoutParams = layoutParams

        selectedValue = defaultValue

        val adapter = CellAdapter<SheetDialogSimpleItem>(context).apply {
            registerCell(
                SheetDialogSimpleItem::class.java,
                SheetDialogSimpleItemCell::class.java,
                object : ItemClickedListener() {
                    override fun onItemClicked(item: String) {
                        selectedValue = item
                        // Redrawing every row is what unchecks the old choice, because each cell
                        // takes isChecked from isDefault.
                        this@apply.notifyDataSetChanged()
                    }

                    override fun isDefault(title: String): Boolean {
                        // Rows are matched by title, so two rows with the same title are checked
                        // together.
                        return selectedValue == title
                    }
                }
            )

            this.setItems(list)
        }

        sheetBehavior = BottomSheetBehavior.from(dialogBinding.bottomSheet)
        // The sheet opens fully expanded, and SheetCallback closes the dialog if it is dragged to
        // hidden.
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior?.addBottomSheetCallback(SheetCallback(dialog, dialogBinding))
        dialogBinding.bottomSheetItems.setAdapter(adapter)
        dialogBinding.bottomSheetTitle.text = title
        dialogBinding.cancelButton.setOnClickListener {
            dismissDialog(dialog, dialogBinding, it)
        }
        dialogBinding.doneButton.setOnClickListener {
            confirmSelection(dialog, dialogBinding, callback, this, it)
        }

        dialog.show()
    }

    fun showPairs(
        pagesData: List<Pair<String, Boolean>>,
        defaultValue: String,
        title: String,
        callback: (String) -> Unit
    ) {
        // Each row gets the sheet title as its headerTitle and the Boolean as its enabled flag, so
        // ("A", false) gives a disabled row A.
        val simpleItems = pagesData.map { SheetDialogSimpleItem(title, it.first, it.second) }
        showSheet(ArrayList(simpleItems), defaultValue, title) {
            callback(it)
        }
    }

    fun showStrings(
        pagesData: List<String>,
        defaultValue: String,
        title: String,
        callback: (String) -> Unit
    ) {
        val simpleItems = pagesData.map { SheetDialogSimpleItem(title, it) }
        showSheet(ArrayList(simpleItems), defaultValue, title) {
            callback(it)
        }
    }
}
