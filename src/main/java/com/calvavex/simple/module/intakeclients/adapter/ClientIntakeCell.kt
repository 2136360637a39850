/*
 * Binds one client row of the intake list: the name, a send switch, and a documents label with a
 * chevron. syncUiWithItem copies the ClientIntakeHolder into the views. Flipping the switch writes
 * sendIntakeChecked back into that same holder, tells the delegate the recipients changed, then
 * refreshes the label's click handling and colours. The documents label only opens the document
 * picker while the item is both enabled and checked.
 */
package com.calvavex.simple.module.intakeclients.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.binding.IntakeDocumentsBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout

@Layout(R.layout.item_client_intake)
class ClientIntakeCell(view: View) : Cell<ClientIntakeHolder, ClientIntakeCell.Delegate>(view) {

  interface Delegate : Cell.Listener {
    fun onDocumentsClick(clientIntakeHolder: ClientIntakeHolder)
    fun onRecipientChange()
  }

  private val binding: IntakeDocumentsBinding = IntakeDocumentsBinding.bind(view)
  /**
   * The item is updated before onRecipientChange is called, so the delegate already reads the new
   * checked value.
   */
  private val switchListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
    item?.sendIntakeChecked = isChecked
    listener?.onRecipientChange()
    updateDocumentsToSend()
    setSendControlsStyleIfChecked()
  }

  private fun setSendControlsStyleIfChecked() {
    item?.let {
      binding.chevron.isEnabled = it.sendIntakeChecked
      binding.documentsToSend.setTextColor(
        ContextCompat.getColor(
          itemView.context,
          if (it.sendIntakeChecked) R.color.color_cell_body else R.color.smoke_400
        )
      )
    }
  }

  /**
   * The label is clickable only when isEnabled and sendIntakeChecked are both true. In every other
   * case the click listener is cleared, so a recycled row keeps no handler from an earlier item.
   */
  private fun updateDocumentsToSend() = item?.let {
    binding.documentsToSend.isEnabled = it.isEnabled && it.sendIntakeChecked

    if (it.isEnabled && it.sendIntakeChecked) {
      binding.documentsToSend.setOnClickListener { _ -> listener?.onDocumentsClick(it) }
    } else {
      binding.documentsToSend.setOnClickListener(null)
    }
  }

  @SuppressLint("ResourceAsColor")
  override fun syncUiWithItem() {
    with(binding) {
      item?.let {
        name.text = it.name
        val selectedDocumentCount = it.documentIdsToInclude.size

        sendIntakeSwitch.isEnabled = it.isEnabled
        updateDocumentsToSend()

        // A disabled row shows the item's status text in grey and forces the switch and chevron
        // off.
        if (!it.isEnabled) {
          this.documentsToSend.text = it.status
          this.documentsToSend.setTextColor(
            ContextCompat.getColor(
              itemView.context,
              R.color.smoke_400
            )
          )
          this.sendIntakeSwitch.isChecked = false
          binding.chevron.isEnabled = false
        } else {
          // The listener is attached before isChecked is assigned, so the assignment below calls
          // switchListener whenever it changes the switch's current state.
          this.sendIntakeSwitch.setOnCheckedChangeListener(switchListener)
          this.sendIntakeSwitch.isChecked = it.sendIntakeChecked

          // An empty set shows the selection prompt. Otherwise the plural resource gets the count
          // twice, as quantity and as format argument; for example, 3 IDs gives the quantity-3
          // form of documents_to_send.
          if (selectedDocumentCount < 1) {
            this.documentsToSend.text = itemView.context.getString(R.string.select_documents_to_send)
          } else {
            this.documentsToSend.text = itemView.context.resources.getQuantityString(
              R.plurals.documents_to_send,
              selectedDocumentCount,
              selectedDocumentCount
            )
          }
          setSendControlsStyleIfChecked()
        }
      }
    }
  }
}
