/*
 * Binds an editable client-form field to a ClientFormHeaderItem. The item's isVisible flag
 * switches the field between a multi-line input of up to five lines and a single-line input with a
 * Done action. Typed text goes through the watcher, which writes it back into the item, notifies
 * Listener.onItemChanged and recomputes the padding for multi-line fields.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.view.cell

import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
import android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.dpToPx
import com.calvavex.simple.util.extentions.replaceTextWatcher
import app.binding.InputWrapperBinding

@Layout(R.layout.adapter_item_client_form_edit_text)
class ClientFormEditTextCell(view: View) :
    Cell<ClientFormHeaderItem, ClientFormEditTextCell.Listener>(view) {
    private val binding = InputWrapperBinding.bind(view)

    /**
     * Mutates the bound item in place, so the item keeps the latest typed text even before a
     * listener is set.
     */
    private val watcher = TextWatcherAdapter { s ->
        item?.let { item ->
            item.text = s.toString()

            listener?.onItemChanged?.invoke(item)

            if (item.isVisible) updateMultiLineInputPaddings()
        }
    }

    /**
     * Pads by the current line count. Fewer than two lines gives 20dp on top and 0 below; two or
     * more lines gives 35dp and 15dp. For example, three lines pads by 35 and 15. Values are
     * converted from dp to pixels.
     */
    private fun updateMultiLineInputPaddings() {
        val textSize = binding.input.lineCount
        val paddingTop = if (textSize < 2) {
            20f
        } else {
            35f
        }

        val paddingBottom = if (textSize < 2) {
            0f
        } else {
            15f
        }

        binding.input.setPadding(
            0,
            dpToPx(itemView.context, paddingTop).toInt(),
            0,
            dpToPx(itemView.context, paddingBottom).toInt()
        )
    }

    override fun syncUiWithItem() {
        val item = item

        if (item?.isVisible == true) {
            binding.input.imeOptions = IME_FLAG_NO_ENTER_ACTION
            binding.input.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_MULTI_LINE or TYPE_TEXT_FLAG_CAP_SENTENCES
            binding.input.maxLines = 5
            // prevent for scrolling parent scroll view if there are more text in the input
            binding.input.setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
        } else {
            binding.input.imeOptions = IME_ACTION_DONE
            binding.input.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_CAP_SENTENCES
            binding.input.maxLines = 1
            // Single-line mode lets the parent intercept touches again. Returning false still lets
            // the EditText handle the event itself.
            binding.input.setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(false)
                false
            }
        }

        // A length limit is applied only when count is non-null; otherwise the limit a recycled
        // row had is cleared.
        binding.input.filters = item?.count?.let { count ->
            arrayOf<InputFilter>(InputFilter.LengthFilter(count.toInt()))
        } ?: arrayOf()

        // The hint is only changed when hintInfo is present.
        item?.hintInfo?.let {
            binding.inputWrapper.hint = itemView.context.getString(it.stringRes)
        }

        binding.input.setText(item?.text ?: "")

        // Posted so the padding is computed after layout, when lineCount reflects the text that
        // was just set.
        binding.input.post {
            updateMultiLineInputPaddings()
        }

        binding.input.replaceTextWatcher(watcher)

    }

    /**
     * Receives the same item instance that the watcher updated.
     */
    class Listener(
        val onItemChanged: (ClientFormHeaderItem) -> Any?
    ) : Cell.Listener
}
