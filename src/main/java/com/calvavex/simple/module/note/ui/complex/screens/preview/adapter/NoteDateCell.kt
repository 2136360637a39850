/*
 * Shows a date question with a calendar icon at the start of the answer, writing the stored date
 * string as given or the no-answer string when it is null.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.QuestionAnswerBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDateHolder

@Layout(R.layout.item_complex_note_dropdown)
class NoteDateCell(view: View) : Cell<NoteDateHolder, ComplexNoteListener>(view) {

    private val binding = QuestionAnswerBinding.bind(view)

    override fun syncUiWithItem() {
        binding.apply {
            val currentItem = item ?: return
            binding.questionText.text = item?.questionText ?: ""
            answerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_fom_calendar, 0, 0, 0)
            // The padding setter takes pixels, so this gap does not scale with screen density.
            answerText.compoundDrawablePadding = 20
            // Only null falls back here, unlike the blank checks in the other cells, so an empty
            // date string is shown as it is.
            if (currentItem.date == null) {
                answerText.text = itemView.context.getString(R.string.no_answer_given)
            } else {
                answerText.text = currentItem.date
            }
        }
    }
}
