/*
 * Shows the chosen intake answers of a multi-select question as read-only text and hands the
 * choosing to the list's ComplexNoteListener. The cell never changes the selection itself. A tap
 * reports the question id, the current selection and all intake answers with isMultiSelect true.
 * This cell shows a changed selection only when it is bound again. The label and the error stroke
 * are set from the item on every bind.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.text.InputType
import android.view.View
import app.binding.AnswerTextBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteMultiSelectHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.extentions.setStrokeErrorState

/**
 * Cell whose answers are picked, several at once, from intake answers rather than typed.
 */
@Layout(R.layout.item_edit_complex_note_dropdown)
class NoteMultiSelectEditCell(view: View) : Cell<NoteMultiSelectHolder, ComplexNoteListener>(view) {

    private val binding = AnswerTextBinding.bind(view)

    override fun syncUiWithItem() {
        val userAnswers = item?.userAnswers
        // One line per selected answer, each shown with the text of its intake answer; an answer
        // with no id or no match adds no text. A null or empty selection shows the prompt.
        if (!userAnswers.isNullOrEmpty()) {
            // Example: answer ids 3 and null, with intake answer 3 reading "Tense", give "Tense"
            // followed by an empty second line.
            binding.answerText.setText(userAnswers.joinToString("\n") { answer ->
                answer.answerId?.let { answerId -> item?.intakeAnswers?.firstOrNull { it.id == answerId }?.text.toString() } ?: ""
            })
        } else {
            binding.answerText.setText(itemView.context.getString(R.string.please_select))
        }
        // The field only opens the picker, so keyboard input is turned off
        binding.answerText.isFocusable = false
        binding.answerText.inputType = InputType.TYPE_NULL
        binding.answerText.isFocusableInTouchMode = false
        binding.answerTextLayout.isFocusable = false
        // The listener is set on every bind and reads item when tapped, so a recycled cell reports
        // the question it currently holds.
        binding.answerText.setOnClickListener {
            // With no intake answers a tap does nothing. A null selection is sent as an empty list.
            item?.intakeAnswers?.let { answers ->
                listener?.intakeAnswersClicked(
                    itemId = item?.questionId,
                    userAnswers = item?.userAnswers ?: mutableListOf(),
                    intakeAnswers = answers,
                    isMultiSelect = true
                )
            }
        }

        item?.let {
            val label = it.questionText.trimEnd(':')
            // Example: "Sleep:" with isRequired false stays "Sleep".
            binding.multilineHintView.text = if (it.isRequired) label + itemView.context.getString(R.string.required) else label
            binding.answerTextLayout.setStrokeErrorState(it.isError)
        }
    }
}
