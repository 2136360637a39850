/*
 * Builds and shows a dialog that the back key and outside taps cannot close, using an inflated
 * custom layout whose icon, title and message are filled only when their resource ids are given.
 * Buttons and the dismiss listener are attached only when their ids or actions are non-null. Each
 * call to show() inflates a fresh view and creates a new dialog.
 */
package com.calvavex.simple.util.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.binding.AppUpdateDialogBinding
import app.extensions.DimensionUtils
import com.calvavex.simple.R

class AlertDialogHelper(
  private val context: Context,
  private val titleResId: Int? = null,
  private val messageResId: Int? = null,
  private val iconResId: Int? = null,
  private val positiveButtonResId: Int? = null,
  private val positiveAction: (() -> Unit)? = null,
  private val negativeButtonResId: Int? = null,
  private val negativeAction: (() -> Unit)? = null,
  private val dismissAction: (() -> Unit)? = null
) {

  /**
   * Runs the caller's action first, then dismisses. Dismissing also fires the dismiss listener, so
   * dismissAction follows positiveAction.
   */
  private fun onPositiveClick(di: DialogInterface, which: Int) {
    positiveAction?.invoke()
    di.dismiss()
  }

  private fun onNegativeClick(di: DialogInterface, which: Int) {
    negativeAction?.invoke()
    di.dismiss()
  }

  private fun onDismiss(di: DialogInterface) {
    dismissAction?.invoke()
  }

  fun show() {
    val binding = AppUpdateDialogBinding.inflate(LayoutInflater.from(context), null, false)
    iconResId?.let { binding.headerIcon.setImageResource(it) }
    titleResId?.let { binding.alertTitle.setText(it) }
    messageResId?.let { binding.appUpdateDialogMessage.setText(it) }
    // With neither button id given, nothing in this class closes the dialog.
    val builder = AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme)
      .setCancelable(false)
      .setView(binding.root)
    positiveButtonResId?.let { builder.setPositiveButton(it) { di, i -> onPositiveClick(di, i) } }
    negativeButtonResId?.let { builder.setNegativeButton(it) { di, i -> onNegativeClick(di, i) } }
    // Runs after either button's dismiss as well as after any other dismissal of the dialog.
    dismissAction?.let { builder.setOnDismissListener { di -> onDismiss(di) } }
    val dialog = builder.create()
    dialog.show()
    // Fixes the window width at 320 dp converted to pixels, while the height follows the content.
    dialog.window?.setLayout(
      DimensionUtils.dpToPx(320, context),
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }
}
