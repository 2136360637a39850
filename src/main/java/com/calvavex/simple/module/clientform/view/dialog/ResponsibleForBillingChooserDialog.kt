/*
 * Builds a bottom sheet once, at construction, listing billing contacts by client name, and hands
 * the tapped contact to a ResponsibleSelectedListener. show only displays that prebuilt dialog, so
 * the contacts, title and preselection are fixed when the object is created.
 */
package com.calvavex.simple.module.clientform.view.dialog

import android.content.Context
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingDelegationViewState
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem

class ResponsibleForBillingChooserDialog(
    private val context: Context,
    val callback: ResponsibleSelectedListener,
    private val contacts: List<ClientBillingDelegationViewState>,
    private val title: String
) {

  private val dialog: BottomSheetCustomSingleChooseDialog<BottomSheetItem>

  interface ResponsibleSelectedListener {
    fun onResponsibleSelected(selectedContact: ClientBillingDelegationViewState)
  }

  init {
    this.dialog = BottomSheetSingleChooseDialog(context)
        .items<BottomSheetSingleChooseDialog>(contacts.map {
          // The contact's id becomes the item id, and the contact itself is carried along for the
          // callback.
          BottomSheetItem(
              it.id,
              it.clientName,
              item = it
          )
        })
        .title<BottomSheetSingleChooseDialog>(title)
        .isDefault { (it.item as ClientBillingDelegationViewState).isSelected }
        .callback { _, bottomItem -> callback.onResponsibleSelected(bottomItem.item as ClientBillingDelegationViewState) }
  }

  fun show() {
    dialog.show()
  }
}
