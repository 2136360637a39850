/*
 * Binds the single free-text body of a simple progress note to an EditText in the complex-note
 * edit list and copies each edit into the item's text. As in the long-answer cell, a placeholder
 * fills an empty field, while the watcher and the focus listener keep it out of the item. The
 * label is a fixed string rather than item data, and the saved caret position is restored last.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding.AnswerInputBinding2
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import com.calvavex.simple.util.extentions.setStrokeErrorState

/**
 * Cell for the text of a simple progress note. An empty text is shown as placeholder text inside
 * the field rather than as a hint.
 */
@Layout(R.layout.item_edit_complex_note_answer)
class NoteSimpleProgressEditCell(view: View) : Cell<NoteSimpleProgressHolder, ComplexNoteListener>(view) {

    private val binding = AnswerInputBinding2.bind(view)

    // The placeholder text is never copied into the item, so an untouched note stays empty.
    private val textWatcher = TextWatcherAdapter { editable ->
        val text = editable.toString()
        if (text != itemView.context.getString(R.string.please_enter)) {
            item?.text = text
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {
        val text = item?.text
        binding.answerEditText.setText(if (text.isNullOrEmpty()) itemView.context.getString(R.string.please_enter) else text)
        binding.answerEditText.setSingleLine(false)
        binding.answerEditText.replaceTextWatcher(textWatcher)
        // Only for an empty text: focusing clears the prompt so typing starts blank, and losing
        // focus puts the prompt back.
        binding.answerEditText.setOnFocusChangeListener { _, hasFocus ->
            if (item?.text.isNullOrEmpty()) {
                // Example: focusing an empty note sets "" and the watcher stores it, and typing
                // "ok" stores "ok". Deleting that text and leaving focus finds the text empty and
                // shows the placeholder again.
                binding.answerEditText.setText(if (hasFocus) "" else itemView.context.getString(R.string.please_enter))
            }
        }

        // A null item counts as no error.
        binding.answerTextLayout.setStrokeErrorState(item?.isError == true)
        // Fixed text, the same for every simple progress note.
        binding.multilineHint.text = itemView.context.getString(R.string.simple_progress_note)

        // Restores the saved caret; nothing is done when cursorPosition is null.
        item?.cursorPosition?.let { binding.answerEditText.setSelection(it) }
    }
}
