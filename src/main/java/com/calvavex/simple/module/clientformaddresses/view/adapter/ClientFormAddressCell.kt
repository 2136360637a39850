/*
 * Binds one ClientFormAddressState to a list row of street, city, state and zip fields, and copies
 * each edit straight back into the bound item. Each sync fills the fields from the item before
 * attaching that sync's watchers. It then resets the state filters and redraws error markers from
 * the item's errors list. Deletion is passed to the Listener as the row's position.
 */
package com.calvavex.simple.module.clientformaddresses.view.adapter

import android.text.InputFilter
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import app.binding.AddressFormBinding

@Layout(R.layout.layout_client_form_single_address)
class ClientFormAddressCell(view: View) : Cell<ClientFormAddressState, ClientFormAddressCell.Listener>(view) {

    private val binding = AddressFormBinding.bind(view)

    /**
     * Each watcher copies the field's current text into the bound item; when no item is bound, the
     * edit is dropped.
     */
    private val streetWatcher = TextWatcherAdapter {
        item?.street = it.toString()
    }
    private val cityWatcher = TextWatcherAdapter {
        item?.city = it.toString()
    }
    private val stateWatcher = TextWatcherAdapter {
        item?.state = it.toString()
    }
    private val zipWatcher = TextWatcherAdapter {
        item?.zip = it.toString()
    }

    /**
     * Null fields show as empty text, so a fresh item with no values renders a blank form.
     */
    override fun syncUiWithItem() {
        binding.streetEditText.setText(item?.street ?: "")
        binding.cityEditText.setText(item?.city ?: "")
        binding.stateEditText.setText(item?.state ?: "")
        binding.zipEditText.setText(item?.zip ?: "")

        binding.streetEditText.replaceTextWatcher(streetWatcher)
        binding.cityEditText.replaceTextWatcher(cityWatcher)
        binding.stateEditText.replaceTextWatcher(stateWatcher)
        binding.zipEditText.replaceTextWatcher(zipWatcher)
        // The position is read when the button is clicked, not when the row is bound.
        binding.buttonDelete.setOnClickListener {
            listener?.onDeletePressed(adapterPosition)
        }

        // Limits state to two characters, upper-cased as they are typed.
        binding.stateEditText.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(2))

        // Clears every marker first, so markers from an earlier sync do not stay when the item has
        // no matching errors.
        binding.streetEditText.error = null
        binding.cityEditText.error = null
        binding.zipEditText.error = null
        binding.stateEditText.error = null

        // A blank error message highlights the invalid field without showing text
        item?.errors?.forEach { error ->
            when (error.error?.name) {
                "street" -> binding.streetEditText.error = " "
                "state" -> binding.stateEditText.error = " "
                "city" -> binding.cityEditText.error = " "
                "zip" -> binding.zipEditText.error = " "
            }
        }
    }

    /**
     * Implemented by the host screen; it receives the row position to delete.
     */
    interface Listener : Cell.Listener {

        fun onDeletePressed(adapterPosition: Int)

    }

}
