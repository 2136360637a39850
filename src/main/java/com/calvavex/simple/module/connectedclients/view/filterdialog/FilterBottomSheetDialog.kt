/*
 * Bottom-sheet host dialog with a custom style. On creation its window is stretched to fill the
 * screen, given a transparent background and has the translucent status flag cleared, so the
 * inflated sheet layout supplies all visible styling. hideAndDismiss hides the keyboard before
 * closing.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.hideKeyboard
import dialog.ActionDialog

internal class FilterBottomSheetDialog(context: Context) :
  ActionDialog(context, R.style.ClientSheetDialogStyle) {

  init {
    requestFeature(1)
  }

  fun hideAndDismiss(view: View) {
    view.hideKeyboard()
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val window = window
    window?.let {
      it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

      it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }
}
