/*
 * Shows a bottom sheet offering the adult, minor and couple client types and reports the tapped
 * type to a ClientTypeSelectedListener.
 */
package com.calvavex.simple.module.clientform.view.dialog

import android.content.Context
import com.calvavex.simple.R
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem

class ClientTypeChooserDialog {

  interface ClientTypeSelectedListener {
    fun onClientTypeSelected(type: ThisType)
  }

  fun show(
      context: Context,
      callback: ClientTypeSelectedListener,
      defaultClientType: ThisType?
  ) {
    // Each sheet item uses the enum ordinal as its id and carries the enum itself, which the
    // callback casts back.
    val items = listOf(ThisType.ADULT, ThisType.MINOR, ThisType.COUPLE)
        .map { BottomSheetItem(it.ordinal, it.title, item = it) }

    // With no current type, adult is preselected.
    val defaultType = defaultClientType ?: ThisType.ADULT
    BottomSheetSingleChooseDialog(context).items<BottomSheetSingleChooseDialog>(items)
        .title<BottomSheetSingleChooseDialog>(context.getString(R.string.choose_client_type))
        .isDefault { (it.item as ThisType) == defaultType }
        .callback { _, item -> callback.onClientTypeSelected(item.item as ThisType) }
        .show()
  }
}
