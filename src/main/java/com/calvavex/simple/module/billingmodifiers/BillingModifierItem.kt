/*
 * Binds one billing modifier to an editable field and checks that it is either empty or exactly
 * two uppercase letters or digits. Each edit clears any error and writes both the text and its
 * validity back into the bound ModifierWrapper. The error message is shown only when the field
 * loses focus or once the cell has been rebound and laid out, not while typing.
 */
package com.calvavex.simple.module.billingmodifiers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.extentions.replaceTextWatcher
import app.binding.BillingModifierCellBinding
import java.util.regex.Pattern

@Layout(R.layout.adapter_item_billing_modifier)
class BillingModifierItem(
    view: View
) : Cell<BillingModifiersEditActivity.ModifierWrapper, Cell.Listener>(view) {

    private val binding = BillingModifierCellBinding.bind(view)

    /**
     * Copies every edit into the item, so the activity's save check sees the current isValid even
     * if the field never lost focus.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            clearError()
            val valid = validateInput(editable)
            item?.isValid = valid
            item?.modifierValue = editable?.toString()
        }
    }

    /**
     * Used with matches(), so the whole text must be two characters from A-Z or 0-9; "A1" passes,
     * "a1" and "A1B" fail.
     */
    private val pattern: Pattern = Pattern.compile("[A-Z0-9]{2}")

    override fun syncUiWithItem() {
        binding.run {
            item?.let { cellText.setText(it.modifierValue) }

            cellText.replaceTextWatcher(textWatcher)
            cellText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateAndShowError()
                }
            }
        }

        // Deferred to the view's message queue, so a rebound cell holding an invalid value shows
        // its error; the activity's notifyDataSetChanged relies on this to reveal bad entries.
        itemView.post {
            validateAndShowError()
        }
    }

    private fun clearError() {
        if (binding.modifierLayout.error != null) {
            binding.modifierLayout.error = null
        }
    }

    /**
     * Only reached for invalid input, so a length of 2 means wrong characters; any other length,
     * such as 1 or 3, gets the length message.
     */
    private fun getErrorMessage(inputLength: Int) = when (inputLength) {
        2 -> itemView.context.getString(R.string.modifier_error_invalid_characters)
        else -> itemView.context.getString(R.string.modifier_error_length)
    }

    private fun validateAndShowError() {
        if (!validateInput(binding.cellText.text)) {
            binding.modifierLayout.error = getErrorMessage(binding.cellText.text?.length ?: 0)
        }
    }

    private fun validateInput(input: CharSequence?): Boolean {
        clearError()
        // Null text counts as valid, and the empty check below accepts "" because the pattern
        // needs two characters.
        val toMatch = input ?: return true
        val matcher = pattern.matcher(toMatch)
        // an empty modifier is allowed
        return if (input.isEmpty()) true else matcher.matches()
    }

}
