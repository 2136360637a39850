/*
 * Binds one free-text question of the complex-note edit list to an EditText and writes every edit
 * straight into the item's userAnswer as the user types. A placeholder string stands in for an
 * empty answer. The watcher and the focus listener work together so that this placeholder never
 * becomes the stored answer. The label is rebuilt from the question text on each bind, and the
 * error stroke follows the item's isError flag.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding.AnswerTextBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteLongAnswerHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import com.calvavex.simple.util.extentions.setStrokeErrorState

/**
 * Cell for a multi-line free-text answer. An empty answer is shown as placeholder text inside the
 * field rather than as a hint.
 */
@Layout(R.layout.item_edit_complex_note_dropdown)
class NoteLongAnswerEditCell(view: View) : Cell<NoteLongAnswerHolder, ComplexNoteListener>(view) {

    private val binding = AnswerTextBinding.bind(view)

    // The placeholder text is not stored as an answer, so the previous answer stays.
    private val textWatcher = TextWatcherAdapter { editable ->
        if (editable.toString() != itemView.context.getString(R.string.please_enter)) {
            item?.userAnswer?.freeTextAnswer = editable.toString()
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {
        binding.answerText.setText(
            item?.userAnswer?.freeTextAnswer.takeUnless { it.isNullOrEmpty() } ?: itemView.context.getString(R.string.please_enter)
        )
        // Set on every bind so the field accepts more than one line of input.
        binding.answerText.setSingleLine(false)
        binding.answerText.replaceTextWatcher(textWatcher)
        // With no stored answer, focus clears the placeholder so typing does not append to it, and
        // losing focus restores it.
        binding.answerText.setOnFocusChangeListener { _, hasFocus ->
            if (item?.userAnswer?.freeTextAnswer.isNullOrEmpty()) {
                // Trace with no answer: focusing sets empty text, and the watcher stores ""
                // because it differs from the placeholder. Leaving with nothing typed finds the
                // answer still empty and shows the placeholder again. Once something is typed,
                // leaving focus keeps it.
                binding.answerText.setText(if (hasFocus) "" else itemView.context.getString(R.string.please_enter))
            }
        }

        item?.run {
            // Trailing colons are dropped before the required marker is appended.
            val hintText = questionText.dropLastWhile { it == ':' }.let {
                // Example: "Mood::" with isRequired true becomes "Mood" followed by the required
                // string.
                if (isRequired) "$it${itemView.context.getString(R.string.required)}" else it
            }
            binding.multilineHintView.text = hintText
            binding.answerTextLayout.setStrokeErrorState(isError)
        }
    }
}
