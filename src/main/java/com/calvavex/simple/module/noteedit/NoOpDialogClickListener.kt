/*
 * A dialog button listener that does nothing, so the button only closes the dialog.
 */
package com.calvavex.simple.module.noteedit

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {}
}
