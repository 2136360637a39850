/*
 * Binds a note answer row whose edit field shows the please_enter string as a placeholder whenever
 * the item's text is null or empty. Edits flow from the field through textWatcher into item.text,
 * except when the field holds exactly the placeholder, so the placeholder is not stored as the
 * answer. The focus listener takes the placeholder out on focus and puts it back on blur, but only
 * while item.text is still empty. syncUiWithItem also applies the item's error flag, a fixed label
 * and any saved cursor position.
 */
package com.calvavex.simple.module.note.complex.edit.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener
import app.core.common.util.EditTextWatcher
import app.core.common.util.extension.TextFieldHelper
import app.core.common.util.extension.ViewBindingHelper

@Layout(R.layout.item_edit_complex_note_answer)
class NoteSimpleProgressEditCell(view: View) :
    Cell<NoteSimpleProgressHolder, ComplexNoteListener>(view) {

    @JvmField
    val textWatcher =
        EditTextWatcher { editable: Editable ->
            val empty = itemView.context.getString(R.string.please_enter)
            val text = editable.toString()
            // Comparing against the placeholder keeps the setText(placeholder) calls in
            // syncUiWithItem and in the blur branch from writing it into the item; an answer typed
            // to equal the placeholder is dropped the same way.
            if (text != empty) {
                item?.text = text
            }
        }

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {
        //Set data
        var text: CharSequence? = item?.text
        // Null and empty are treated alike, so an empty answer shows the placeholder rather than a
        // blank field until the field gains focus.
        if ((text == null) || (text.isEmpty())) text = itemView.context.getString(R.string.please_enter)

        itemView.findViewById<TextInputEditText>(R.id.answerEditText).setText(text)

        itemView.findViewById<TextInputEditText>(R.id.answerEditText).setSingleLine(false)

        TextFieldHelper.addTextWatcher(
            itemView.findViewById<TextInputEditText>(R.id.answerEditText),
            textWatcher
        )

        itemView.findViewById<TextInputEditText>(R.id.answerEditText).onFocusChangeListener =
            View.OnFocusChangeListener
            { _: View?, hasFocus: Boolean ->
                if (item?.text.isNullOrEmpty()) {
                    if (hasFocus) {
                        // Clearing gives an empty field, which textWatcher stores as "" in
                        // item.text, so the empty check still holds on blur and the placeholder
                        // returns.
                        itemView.findViewById<TextInputEditText>(R.id.answerEditText).setText("")
                    } else {
                        itemView.findViewById<TextInputEditText>(R.id.answerEditText)
                            .setText(itemView.context.getString(R.string.please_enter))
                    }
                }
            }

        // The error state is on only when isError is exactly true; a null item or a null flag
        // clears it.
        ViewBindingHelper.setErrorState(
            itemView.findViewById(R.id.answerTextLayout),
            item?.isError == true
        )

        itemView.findViewById<AppCompatTextView>(R.id.multilineHintView).text =
            itemView.context.getString(R.string.simple_progress_note)

        // With a null cursorPosition, the selection stays wherever setText left it.
        item?.cursorPosition?.toInt()?.let {
            itemView.findViewById<TextInputEditText>(R.id.answerEditText).setSelection(it)
        }
    }

}
