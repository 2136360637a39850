/*
 * Renders a single-select question row in the note preview. It shows the question text and builds
 * the answer from the first user answer: the text of the intake option whose id matches, then any
 * free text of that answer on a new line. A blank result shows the "no answer" string; any other
 * result is prefixed with a bullet.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.QuestionAnswerBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSingleSelectHolder

@Layout(R.layout.item_complex_note_dropdown)
class NoteSingleSelectCell(view: View) : Cell<NoteSingleSelectHolder, ComplexNoteListener>(view) {

    private val binding = QuestionAnswerBinding.bind(view)

    override fun syncUiWithItem() {
        val item = item
        var answerText = ""

        val userAnswersList = item?.userAnswers
        if (item != null && !userAnswersList.isNullOrEmpty()) {
            val answer = item.userAnswers?.first()
            val id = answer?.answerId
            if (id != null) {
                val intValue = id.toInt()
                // A missing intake answer, or one without text, adds no text
                answerText = item.intakeAnswers?.firstOrNull { it.id == intValue }?.text ?: ""
            }
            // Example: an option text "Yes" and an answer text "late" give "Yes\nlate"; with no
            // id, the result is "\nlate".
            answer?.text?.let { answerText = "$answerText\n$it" }
        }

        with(binding) {
            questionText.text = item?.questionText ?: ""
            this.answerText.text = if (answerText.isBlank()) itemView.context.getString(R.string.no_answer_given) else " \u2022 $answerText"
        }

    }
}
