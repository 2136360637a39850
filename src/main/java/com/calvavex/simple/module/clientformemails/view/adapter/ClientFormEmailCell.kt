/*
 * Binds one ClientFormEmailState to an email row and writes user edits straight back into that
 * state object. The text watcher and consent listener are fields that read `item` only when they
 * fire, so after a row is rebound they update whichever state is bound now. Delete and type taps
 * are not handled here; they go to the Listener along with the row's bindingAdapterPosition.
 */
package com.calvavex.simple.module.clientformemails.view.adapter

import android.text.Editable
import android.view.View
import android.widget.CompoundButton
import app.binding.EmailInputBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher

@Layout(R.layout.layout_client_form_email)
class ClientFormEmailCell(view: View) : Cell<ClientFormEmailState, ClientFormEmailCell.Listener>(
    view) {

    interface Listener : Cell.Listener {
        fun onDeletePressed(adapterPosition: Int)
        fun onChangeTypeClicked(adapterPosition: Int)
        fun isIntake(): Boolean
    }

    private val binding = EmailInputBinding.bind(view)

    private val emailWatcher = TextWatcherAdapter { s: Editable ->
        item?.address = s.toString()
    }

    private val consentListener: (CompoundButton, Boolean) -> Unit = { _, b ->
        item?.emailConsentGiven = b
    }

    override fun syncUiWithItem() {
        binding.inputEmail.setText(item?.address.orEmpty())
        binding.inputEmail.replaceTextWatcher(emailWatcher)
        binding.cbEmailOk.isChecked = item?.emailConsentGiven == true
        binding.cbEmailOk.setOnCheckedChangeListener(consentListener)
        binding.deleteButton.setOnClickListener {
            listener?.onDeletePressed(bindingAdapterPosition)
        }
        // A single space rather than a message puts the wrapper into its error state; null clears
        // it when the state has no error.
        if (item?.error != null) {
            binding.inputEmailWrapper.error = " "
        } else {
            binding.inputEmailWrapper.error = null
        }
        binding.inputEmailType.setText(item?.type)
        binding.inputEmailType.setOnClickListener {
            listener?.onChangeTypeClicked(bindingAdapterPosition)
        }
        // The consent box shows only when the state asks for it and a listener exists and reports
        // non-intake; with no listener the comparison is false, so the box is hidden.
        if (item?.isEmailOkVisible == true && listener?.isIntake() == false) {
            binding.cbEmailOk.visibility = View.VISIBLE
        } else {
            binding.cbEmailOk.visibility = View.GONE
        }
    }
}
