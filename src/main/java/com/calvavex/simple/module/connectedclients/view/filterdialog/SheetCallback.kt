/*
 * Follows drags of the filter sheet: it hides the button holder once the sheet is dragged more
 * than a fifth of the way from collapsed towards hidden, and it closes the dialog when the sheet
 * reaches the hidden state.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.view.View
import app.binding.LayoutBottomSheetExpandableDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetCallback(
    private val dialog: FilterBottomSheetDialog,
    private val binding: LayoutBottomSheetExpandableDialogBinding
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // For example, an offset of -0.3 hides the buttons and -0.1 shows them again.
        if (slideOffset < -.2f) {
            binding.buttonHolder.visibility = View.GONE
        } else {
            binding.buttonHolder.visibility = View.VISIBLE
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> dialog.hideAndDismiss(binding.root)
        }
    }
}
