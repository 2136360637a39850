/*
 * Binds one editable phone number row of the contact form to a ClientFormPhoneState. Text changes
 * are written back to the state's number while a mask formats the input, and the delete button
 * reports the row's position to the listener.
 */
package com.calvavex.simple.module.contactform

import android.text.InputType
import android.view.View
import app.binding.PhoneInputBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.view.adapter.ChildCellListener
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.util.extentions.showKeyboard
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import mask.MaskedTextWatcher

@Layout(R.layout.layout_contact_form_phone)
class ContactPhoneCell(view: View) : Cell<ClientFormPhoneState, ChildCellListener>(view) {

    private val binding = PhoneInputBinding.bind(view)
    private val phoneWatcher = TextWatcherAdapter { item?.number = it.toString() }

    /**
     * Formats typed digits against the mask, so typing 2125550123 shows as (212) 555-0123.
     */
    private val phoneNumberFormattingTextWatcher = MaskedTextWatcher(
        mask = "([000]) [000]-[0000]",
        autocomplete = false,
        editText = binding.inputPhone,
        onMaskFilled = null,
        onUnmasked = null
    )

    override fun syncUiWithItem() {

        binding.inputPhone.apply {
            setText(item?.number ?: "")
            // Puts the cursor after the restored number, or at 0 when the number is null.
            setSelection(item?.number?.length ?: 0)
            inputType = InputType.TYPE_CLASS_PHONE

            // The tag remembers the item that already raised the keyboard, so only the first bind
            // of a new, empty row opens it and later rebinds of that row do not.
            if ((tag != item) && text.isNullOrEmpty()) {
                tag = item
                showKeyboard()
            }

            replaceTextWatcher(phoneWatcher)
            replaceTextWatcher(phoneNumberFormattingTextWatcher)
            // Any non-null item error marks the field with an empty message rather than the
            // error's text; a null error clears it.
            error = if (item?.error != null) "" else null
        }
        binding.buttonDelete.setOnClickListener {
            listener?.onDeletePressed(adapterPosition)
        }
    }
}
