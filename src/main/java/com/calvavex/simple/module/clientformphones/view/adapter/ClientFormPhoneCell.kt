/*
 * Binds one phone entry to a row with a masked number field, two message checkboxes, a type field
 * and a delete button. Edits flow straight back into the bound ClientFormPhoneState through
 * listeners that read item when they fire. Delete and type taps are passed to the Listener with
 * the row position. Typing in the number clears the entry's error.
 */
package com.calvavex.simple.module.clientformphones.view.adapter

import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import app.binding.PhoneSettingsBinding
import mask.MaskedTextWatcher

@Layout(R.layout.layout_client_form_phone)
class ClientFormPhoneCell(view: View) : Cell<ClientFormPhoneState, ClientFormPhoneCell.Listener>(view) {

    private val binding: PhoneSettingsBinding

    private val voiceListener: ((CompoundButton, Boolean) -> Unit)
    private val textListener: ((CompoundButton, Boolean) -> Unit)

    private val phoneNumberFormattingTextWatcher: MaskedTextWatcher

    init {
        binding = PhoneSettingsBinding.bind(view)
        // Both lambdas are created once and read item at call time, so they write to whichever
        // entry is bound when they fire.
        voiceListener = { _: CompoundButton, isChecked: Boolean -> item?.leaveVoiceMessage = isChecked }
        textListener = { _: CompoundButton, isChecked: Boolean -> item?.leaveTextMessage = isChecked }
        // Formats the typed digits as a US-style phone number
        phoneNumberFormattingTextWatcher = MaskedTextWatcher("([000]) [000]-[0000]", false, binding.inputPhone, null, null)
    }

    override fun syncUiWithItem() {
        // The watcher is detached while the stored number is written back; otherwise setText would
        // run it and clear item.error before the error flag below is read.
        binding.inputPhone.removeTextChangedListener(phoneWatcher)
        binding.inputPhone.setText(item?.number ?: "")
        binding.inputPhone.inputType = InputType.TYPE_CLASS_PHONE
        binding.inputPhone.replaceTextWatcher(phoneWatcher)
        binding.inputPhone.replaceTextWatcher(phoneNumberFormattingTextWatcher)
        binding.cbVoiceOk.visibility = View.VISIBLE
        binding.cbVoiceOk.isChecked = item?.leaveVoiceMessage ?: false
        binding.cbVoiceOk.setOnCheckedChangeListener(voiceListener)
        binding.cbMessageOk.visibility = View.VISIBLE
        binding.cbMessageOk.isChecked = item?.leaveTextMessage ?: false
        binding.cbMessageOk.setOnCheckedChangeListener(textListener)

        binding.deleteButton.setOnClickListener {
            listener?.onDeletePressed(bindingAdapterPosition)
        }
        if (item?.error != null) {
            // A single-space error marks the field as invalid without showing a readable message.
            binding.inputPhoneWrapper.error = " "
        } else {
            binding.inputPhoneWrapper.error = null
        }

        binding.inputPhoneType.setText(item?.type)
        binding.inputPhoneType.setOnClickListener {
            listener?.onChangeTypeClicked(bindingAdapterPosition)
        }
    }

    /**
     * Copies every text change into the entry and clears its error, so a flagged field loses its
     * error mark as soon as the user edits it.
     */
    private val phoneWatcher = TextWatcherAdapter { editable ->
        item?.number = editable.toString()
        item?.error = null
    }

    interface Listener : Cell.Listener {
        fun onDeletePressed(adapterPosition: Int)

        fun onChangeTypeClicked(adapterPosition: Int)
    }
}
