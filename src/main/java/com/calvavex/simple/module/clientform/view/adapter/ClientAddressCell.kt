/*
 * Binds one editable address row to a ClientFormAddressState. Each bind copies the item's street,
 * city, state and zip into the fields, then attaches watchers that write every edit back into the
 * item. It also focuses the street field once for a new empty address, limits what can be typed as
 * state, sends delete presses to the listener, and marks the fields named in the item's errors.
 */
package com.calvavex.simple.module.clientform.view.adapter

import android.text.InputFilter
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState
import com.calvavex.simple.util.extentions.showKeyboard
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import app.binding.AddressFormBinding

@Layout(R.layout.address_edit_item)
class ClientAddressCell(view: View) : Cell<ClientFormAddressState, ChildCellListener>(view) {

    private val binding = AddressFormBinding.bind(view)

    /**
     * Each watcher reads item when the text changes, so after the cell is rebound, edits go to the
     * newly bound item and not to an earlier one.
     */
    private val streetWatcher = TextWatcherAdapter { item?.street = it.toString() }
    private val cityWatcher = TextWatcherAdapter { item?.city = it.toString() }
    private val stateWatcher = TextWatcherAdapter { item?.state = it.toString() }
    private val zipWatcher = TextWatcherAdapter { item?.zip = it.toString() }

    override fun syncUiWithItem() {
        binding.streetEditText.setText(item?.street ?: "")
        // Puts the cursor at the end of the street text; with no item, the length falls back to 0.
        binding.streetEditText.setSelection(item?.street?.length ?: 0)
        binding.cityEditText.setText(item?.city ?: "")
        binding.stateEditText.setText(item?.state ?: "")
        binding.zipEditText.setText(item?.zip ?: "")

        // Focus the street field once for a newly shown, still empty address
        if (binding.streetEditText.tag != item) {
            if (binding.streetEditText.text.isNullOrEmpty()) {
                // The item is stored in the tag before the keyboard opens, so later rebinds of the
                // same item skip this block and the keyboard opens only once per item.
                binding.streetEditText.tag = item
                binding.streetEditText.showKeyboard()
            }
        }

        binding.streetEditText.replaceTextWatcher(streetWatcher)
        binding.cityEditText.replaceTextWatcher(cityWatcher)
        binding.stateEditText.replaceTextWatcher(stateWatcher)
        binding.zipEditText.replaceTextWatcher(zipWatcher)

        binding.buttonDelete.setOnClickListener {
            // adapterPosition is read when the button is clicked, not at bind time, so it matches
            // the row's current place after rows above it are removed.
            listener?.onDeletePressed(adapterPosition)
        }

        // Typed state text is upper-cased and capped at two characters.
        binding.stateEditText.filters = arrayOf<InputFilter>(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(2)
        )

        // Errors are cleared first, so a field fixed since the last bind, or a recycled cell, does
        // not keep an old marker.
        binding.streetEditText.error = null
        binding.cityEditText.error = null
        binding.zipEditText.error = null
        binding.stateEditText.error = null

        // Each error whose name matches a field sets an empty error on that field; other names are
        // ignored, and a null item yields no markers.
        for (it in item?.errors ?: mutableListOf()) {
            when (it.error?.name) {
                "street" -> {
                    binding.streetEditText.error = ""
                }
                "zip" -> {
                    binding.zipEditText.error = ""
                }
                "city" -> {
                    binding.cityEditText.error = ""
                }
                "state" -> {
                    binding.stateEditText.error = ""
                }
            }
        }

    }
}
