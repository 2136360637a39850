/*
 * Shows a bottom sheet of offices drawn as OfficePickerCell rows and passes the chosen Office to
 * an OfficeSelectedListener. show is the plain form, while showWithNoneOption can put Office.NONE
 * at the top of the list. Each cell asks the dialog's listener whether its office is the default
 * in order to set its radio button.
 */
package com.calvavex.simple.module.clientform.view.dialog

import android.content.Context
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog
import app.binding.RadioButtonBinding

class OfficeChooserDialog {

  interface OfficeSelectedListener {
    fun onOfficeSelected(office: Office)
  }

  fun show(
      context: Context,
      callback: OfficeSelectedListener,
      offices: List<Office>,
      selectedOfficeId: Int?
  ) = showWithNoneOption(context, callback, offices, selectedOfficeId, false)

  fun showWithNoneOption(
      context: Context,
      callback: OfficeSelectedListener,
      offices: List<Office>,
      selectedOfficeId: Int?,
      addNoneOption: Boolean
  ) {
    val dialog = BottomSheetCustomSingleChooseDialog<Office>(context)
        .rule(Office::class.java to OfficePickerCell::class.java)

    // A copy, so inserting the none entry leaves the caller's list unchanged.
    val officeList = offices.toMutableList()

    if (addNoneOption) {
      officeList.add(0, Office.NONE)
    }

    dialog.items<BottomSheetCustomSingleChooseDialog<Office>>(officeList)
        .title<BottomSheetCustomSingleChooseDialog<Office>>("Choose Location")
        .isDefault {
          if (selectedOfficeId != null) {
            it.externalId == selectedOfficeId
          } else {
            // With no selected id, any office whose external id is 0 is marked default.
            it.externalId == 0
          }
        }
        .callback { _, item -> callback.onOfficeSelected(item) }
        .show()
  }

  @Layout(R.layout.layout_office_picker)
  class OfficePickerCell(view: View)
    : Cell<Office, BottomSheetCustomSingleChooseDialog.ItemClickedEventListener<in Office>>(
      view) {

    private val binding = RadioButtonBinding.bind(view)

    override fun syncUiWithItem() {
      // Tapping anywhere on the row reports the item, not just the radio button.
      binding.root.setOnClickListener { listener?.onItemClicked(item) }

      binding.radioButton.text = item?.displayName
      binding.radioButton.isChecked = listener?.isDefault(item) == true
    }
  }
}
