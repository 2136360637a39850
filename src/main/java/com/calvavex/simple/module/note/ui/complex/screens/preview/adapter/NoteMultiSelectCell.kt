/*
 * Shows a multi-select question with its chosen options as bulleted lines, turning each user
 * answer's id into display text by finding the intake answer with that id. The no-answer string is
 * set first and replaced only when user answers exist.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.QuestionAnswerBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteMultiSelectHolder

@Layout(R.layout.item_complex_note_dropdown)
class NoteMultiSelectCell(view: View) : Cell<NoteMultiSelectHolder, ComplexNoteListener>(view) {

    private val binding = QuestionAnswerBinding.bind(view)

    override fun syncUiWithItem() {
        binding.apply {
            binding.questionText.text = item?.questionText ?: ""
            answerText.text = (itemView.context.getString(R.string.no_answer_given))
            if (item?.userAnswers?.isNotEmpty() == true) {
                val stringBuilder = StringBuilder()
                val selectedAnswersId = item?.userAnswers
                // For ids 3 and 5 naming A and B, where the second answer also has text x, the
                // lines are • A, • B and x; an unmatched id gives a bare bullet and a null id adds
                // no bullet line.
                selectedAnswersId?.forEachIndexed { index, userAnswer ->
                    val selectedAnswerText = userAnswer.answerId?.toInt()
                    if (selectedAnswerText != null) {
                        stringBuilder.append(" \u2022 ${item?.intakeAnswers?.find { it.id == selectedAnswerText }?.text.orEmpty()}")
                    }
                    if (!userAnswer.text.isNullOrBlank()) {
                        stringBuilder.append("\n" + userAnswer.text)
                    }
                    if (index + 1 < (item?.userAnswers?.size ?: 0)) {
                        stringBuilder.append("\n")
                    }
                }
                binding.answerText.text = stringBuilder
            }
        }
    }
}
