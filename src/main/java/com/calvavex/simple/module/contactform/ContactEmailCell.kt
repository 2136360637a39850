/*
 * Binds one email entry to an input field. Typed text is written back into the item's address, and
 * an empty field for a newly bound item takes focus and opens the keyboard. Delete presses report
 * the cell's position to the listener, and the field shows an error state whenever the item has
 * one.
 */
package com.calvavex.simple.module.contactform

import android.view.View
import app.binding.ClientEmailFormBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.view.adapter.ChildCellListener
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.util.extentions.showKeyboard
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher

@Layout(R.layout.layout_contact_form_email)
class ContactEmailCell(view: View): Cell<ClientFormEmailState, ChildCellListener>(view) {
    private val binding = ClientEmailFormBinding.bind(view)

    private val emailWatcher: TextWatcherAdapter = TextWatcherAdapter {
        item?.address = it.toString()
    }

    override fun syncUiWithItem() {
        with(binding) {
            emailInput.setText(item?.address ?: "")
            emailInput.setSelection(item?.address?.length ?: 0)

            emailInput.replaceTextWatcher(emailWatcher)

            // Focus an empty field once for each newly bound item
            if (emailInput.tag != item) {
                if (emailInput.text.isNullOrEmpty()) {
                    // Tagging the field with the item makes a later rebind of the same item skip
                    // this block; a field that already has text is never tagged.
                    emailInput.tag = item
                    emailInput.showKeyboard()
                }
            }

            // adapterPosition is read at click time, so after earlier rows are deleted it still
            // gives this row's current index.
            deleteButton.setOnClickListener { listener?.onDeletePressed(adapterPosition) }
            if (item?.error != null){
                emailInput.error ="";
            }else{
                emailInput.error = null
            }
        }
    }
}
