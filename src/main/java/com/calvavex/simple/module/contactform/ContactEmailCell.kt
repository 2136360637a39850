package com.calvavex.simple.module.contactform

import android.view.View
import app.binding.ClientEmailFormBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.view.adapter.ChildCellListener
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.util.ChooserHelper
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher

@Layout(R.layout.layout_contact_form_email)
class ContactEmailCell(view: View): Cell<ClientFormEmailState, ChildCellListener>(view) {
    private val binding = ClientEmailFormBinding.bind(view)

    /**
     * Every edit is written straight back into the bound item's address.
     */
    private val emailWatcher: TextWatcherAdapter = TextWatcherAdapter {
        item?.address = it.toString()
    }

    override fun syncUiWithItem() {
        with(binding) {
            inputEmail.setText(item?.address ?: "")
            inputEmail.setSelection(item?.address?.length ?: 0)

            inputEmail.replaceTextWatcher(emailWatcher)

            // Focus an empty field once for each newly bound item
            if (inputEmail.tag != item) {
                if (inputEmail.text.isNullOrEmpty()) {
                    // Tagged only when the keyboard is shown, so an item that was not empty is
                    // checked again on later binds.
                    inputEmail.tag = item
                    ChooserHelper.showKeyboard(inputEmail, itemView.context)
                }
            }

            deleteButton.setOnClickListener { listener?.onDeletePressed(adapterPosition) }
            if (item?.error != null){
                // A non-null empty string puts the field in its error state without any message
                // text.
                inputEmail.error ="";
            }else{
                inputEmail.error = null
            }
        }
    }
}
