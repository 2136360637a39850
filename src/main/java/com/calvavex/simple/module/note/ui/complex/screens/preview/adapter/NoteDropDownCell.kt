/*
 * Shows a drop-down question with its chosen answer text after a bullet, or the no-answer string
 * when that text is missing or blank.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.QuestionAnswerBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDropDownHolder

@Layout(R.layout.item_complex_note_dropdown)
class NoteDropDownCell(view: View) : Cell<NoteDropDownHolder, ComplexNoteListener>(view) {

    private val binding = QuestionAnswerBinding.bind(view)

    override fun syncUiWithItem() {
        binding.apply {
            binding.questionText.text = item?.questionText ?: ""
            // The answer is prefixed with a space, a bullet and a space, so an answer of Yes shows
            // as " • Yes"; a null item also leads to the fallback.
            answerText.text = (
                if (item?.userAnswer?.freeTextAnswer?.isNotBlank() == true) ("" + " \u2022 " + (item?.userAnswer?.freeTextAnswer)) else itemView.context.getString(R.string.no_answer_given)
                )
        }
    }
}
