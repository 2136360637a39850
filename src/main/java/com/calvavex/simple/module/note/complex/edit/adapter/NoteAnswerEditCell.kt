/*
 * Binds one free-text question to an edit field and writes the typed text into the item's
 * userAnswer. While no answer is stored, the field shows a please-enter placeholder. Gaining focus
 * clears the placeholder and losing focus puts it back, and the text watcher skips it so it is not
 * saved as the answer. The hint view shows the question text without trailing colons, with a
 * required marker added when needed, and the layout's error state follows isError.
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
import com.calvavex.simple.module.note.complex.model.adapter.NoteAnswerHolder
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener

@Layout(R.layout.item_edit_complex_note_answer)
class NoteAnswerEditCell(view: View) : Cell<NoteAnswerHolder, ComplexNoteListener>(view) {

    /**
     * Created once per cell and attached on each sync; it reads item when text changes, so it
     * writes into whichever item is bound at that moment.
     */
    private val textWatcher = SimpleTextWatcher(AnswerTextChangeListener())

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {

        itemView.findViewById<TextInputEditText>(R.id.answerEditText).setText( item?.userAnswer?.freeTextAnswer.takeUnless { it.isNullOrEmpty() } ?: itemView.context.getString(R.string.please_enter))
        itemView.findViewById<TextInputEditText>(R.id.answerEditText).setTextWatcher(textWatcher)
        // Reads the stored answer at focus time, not the field text, so text already saved into
        // userAnswer is left untouched.
        itemView.findViewById<TextInputEditText>(R.id.answerEditText).setOnFocusChangeListener { _, hasFocus ->
            val currentAnswer = item?.userAnswer?.freeTextAnswer
            if (currentAnswer.isNullOrEmpty()) {
                if (hasFocus) {
                    itemView.findViewById<TextInputEditText>(R.id.answerEditText).setText("")
                } else {
                    itemView.findViewById<TextInputEditText>(R.id.answerEditText).setText(itemView.context.getString(R.string.please_enter))
                }
            }
        }

        item?.run {
            // Trailing colons are cut before the required suffix is added: "Name::" with
            // isRequired gives "Name" followed by the required string.
            val hintText = questionText.dropLastWhile { it == ':' }.let {
                if (isRequired) "$it${itemView.context.getString(R.string.required)}" else it
            }
            itemView.findViewById<AppCompatTextView>(R.id.multilineHintView).text = hintText
            itemView.findViewById<TextInputLayout>(R.id.answerTextLayout).setErrorState(isError)
        }
    }


    private inner class AnswerTextChangeListener : (Editable) -> Unit {
        override fun invoke(editable: Editable) {
            val placeholder = itemView.context.getString(R.string.please_enter)
            val currentText = editable.toString()
            // The placeholder text is not stored as an answer
            if (currentText != placeholder) {
                // If userAnswer is null, typed text is dropped; clearing the field on focus gain
                // stores an empty string here.
                item?.userAnswer?.freeTextAnswer = currentText
            }
        }
    }
}
