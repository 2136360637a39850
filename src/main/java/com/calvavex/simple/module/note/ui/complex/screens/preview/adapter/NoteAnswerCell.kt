/*
 * Shows one question with its free-text answer in the answer layout, putting the question above
 * the answer and falling back to the no-answer string.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.QuestionAnswerItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteAnswerHolder

@Layout(R.layout.item_complex_note_answer)
class NoteAnswerCell(view: View) : Cell<NoteAnswerHolder, ComplexNoteListener>(view) {

    private val binding = QuestionAnswerItemBinding.bind(view)

    override fun syncUiWithItem() {
        // A null item, a null answer or blank answer text each lead to the no-answer string, and a
        // null question becomes empty text.
        val freeTextAnswer = item?.userAnswer?.freeTextAnswer
        val questionMarkdownText = item?.questionText ?: ""
        binding.apply {
            questionText.text = questionMarkdownText
            answerText.text = when {
                freeTextAnswer.isNullOrBlank() -> itemView.context.getString(R.string.no_answer_given)
                else -> freeTextAnswer
            }
        }
    }
}
