/*
 * Binds one long free-text question to a multi-line edit field and writes the typed text into the
 * item's userAnswer. A please-enter placeholder fills the field while no answer is stored. Gaining
 * focus clears it, losing focus restores it, and the watcher ignores text equal to the
 * placeholder. The hint shows the question without trailing colons, plus a required marker when
 * isRequired, and the layout's error state follows isError.
 */
package com.calvavex.simple.module.note.complex.edit.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.core.base.helper.SimpleTextWatcher
import app.core.base.helper.extension.setErrorState
import app.core.base.helper.extension.setTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.complex.model.adapter.NoteLongAnswerHolder
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener

@Layout(R.layout.item_edit_complex_note_dropdown)
class NoteLongAnswerEditCell(view: View) : Cell<NoteLongAnswerHolder, ComplexNoteListener>(view) {

    private val textWatcher = SimpleTextWatcher(LongAnswerTextChangeListener())

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {
        itemView.findViewById<TextInputEditText>(R.id.answerText).setText(
            item?.userAnswer?.freeTextAnswer.takeUnless { it.isNullOrEmpty() } ?: itemView.context.getString(R.string.please_enter)
        )
        // Lets the field take and show more than one line of text.
        itemView.findViewById<TextInputEditText>(R.id.answerText).setSingleLine(false)
        itemView.findViewById<TextInputEditText>(R.id.answerText).setTextWatcher(textWatcher)
        // Acts only while the stored answer is null or empty, read at focus time; a saved answer
        // keeps its text on either focus change.
        itemView.findViewById<TextInputEditText>(R.id.answerText).setOnFocusChangeListener { _, hasFocus ->
            when {
                item?.userAnswer?.freeTextAnswer.isNullOrEmpty() -> {
                    when(hasFocus) {
                        true -> itemView.findViewById<TextInputEditText>(R.id.answerText).setText("")
                        false -> itemView.findViewById<TextInputEditText>(R.id.answerText).setText(itemView.context.getString(R.string.please_enter))
                    }
                }
            }
        }

        item?.run {
            // Trailing colons are dropped before the suffix: "Details:" with isRequired gives
            // "Details" followed by the required string.
            val hintText = questionText.dropLastWhile { it == ':' }.let {
                if (isRequired) "$it${itemView.context.getString(R.string.required)}" else it
            }
            itemView.findViewById<AppCompatTextView>(R.id.multilineHintView).text = hintText
            itemView.findViewById<TextInputLayout>(R.id.answerTextLayout).setErrorState(isError)
        }
    }

    private inner class LongAnswerTextChangeListener : (Editable) -> Unit {
        override fun invoke(editable: Editable) {
            val placeholder = itemView.context.getString(R.string.please_enter)
            // The placeholder text is not stored as an answer
            if (editable.toString() != placeholder) {
                // A null userAnswer drops the text; typed text equal to the placeholder is not
                // stored either.
                item?.userAnswer?.freeTextAnswer = editable.toString()
            }
        }
    }
}
