/*
 * Binds a drop-down answer row whose field opens a picker instead of taking typed input. It shows
 * the stored freeTextAnswer, or please_select when that value is null or blank, and labels the row
 * from questionText with the required suffix when the question is required. A tap passes the
 * question id, the user's current answers and the item's intakeAnswers to
 * listener.intakeAnswersClicked.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.text.InputType
import android.view.View
import app.binding.AnswerTextBinding
import app.extensions.trimTrailingColons
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDropDownHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.extentions.setStrokeErrorState

@Layout(R.layout.item_edit_complex_note_dropdown)
class NoteDropDownEditCell(view: View) : Cell<NoteDropDownHolder, ComplexNoteListener>(view) {

    private val binding = AnswerTextBinding.bind(view)

    override fun syncUiWithItem() {
        val freeTextAnswer = item?.userAnswer?.freeTextAnswer
        if (freeTextAnswer.isNullOrBlank()) {
            binding.answerText.setText(itemView.context.getString(R.string.please_select))
        } else {
            binding.answerText.setText(freeTextAnswer)
        }
        // The field only opens the picker, so keyboard input is turned off
        binding.answerText.isFocusable = false
        binding.answerText.inputType = InputType.TYPE_NULL
        binding.answerText.isFocusableInTouchMode = false
        binding.answerTextLayout.isFocusable = false
        binding.answerText.setOnClickListener {
            // No call is made when intakeAnswers is null. Missing user answers are sent as a new
            // empty list, so the listener always gets a non-null list.
            item?.intakeAnswers?.let { answers ->
                listener?.intakeAnswersClicked(
                    itemId = item?.questionId,
                    userAnswers = item?.userAnswer?.answers ?: mutableListOf(),
                    intakeAnswers = answers,
                )
            }
        }

        item?.let {
            val label = it.questionText.trimTrailingColons()
            binding.multilineHintView.text = if (it.isRequired) label + itemView.context.getString(R.string.required) else label
            binding.answerTextLayout.setStrokeErrorState(it.isError)
        }
    }
}
