/*
 * Shows a long free-text answer under its question in the same answer layout as NoteAnswerCell,
 * with the same fallback to the no-answer string.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.QuestionAnswerItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteLongAnswerHolder

@Layout(R.layout.item_complex_note_answer)
class NoteLongAnswerCell constructor(view: View) : Cell<NoteLongAnswerHolder, ComplexNoteListener>(view) {

    private val binding: QuestionAnswerItemBinding = QuestionAnswerItemBinding.bind(view)

    override fun syncUiWithItem() {
        val freeTextAnswer = item?.userAnswer?.freeTextAnswer
        val questionMarkdownText = item?.questionText ?: ""
        binding.apply {
            questionText.text = questionMarkdownText
            // Blank covers null, empty and whitespace-only answers, so any of these, or a null
            // item, shows the fallback, while a null question shows as empty.
            answerText.text = if (freeTextAnswer.isNullOrBlank()) {
                root.context.getString(R.string.no_answer_given)
            } else {
                freeTextAnswer
            }
        }
    }
}
