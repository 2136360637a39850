/*
 * Shows a single-select question as a read-only dropdown field. It resolves the user's first
 * answer id to the matching intake answer's text, or shows a "please select" prompt, and hands
 * taps to the listener so the choice is made elsewhere. The hint comes from the question text plus
 * a required suffix, and the field outline follows the holder's error flag.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.view.View
import android.view.inputmethod.EditorInfo
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSingleSelectHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.extentions.setStrokeErrorState
import app.binding.AnswerTextBinding

@Layout(R.layout.item_edit_complex_note_dropdown)
class NoteSingleSelectEditCell(view: View) :
    Cell<NoteSingleSelectHolder, ComplexNoteListener>(view) {
    
    private val binding: AnswerTextBinding = AnswerTextBinding.bind(view)
    
    override fun syncUiWithItem() {
        // Only the first user answer is used. Its answerId goes through toInt() and is matched
        // against intake answer ids, so an answerId of 7 picks the intake answer whose id is 7. An
        // empty list, a null item or no match gives null.
        val selectedAnswer = item
            ?.userAnswers
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.answerId
            ?.let { selectedAnswerId ->
                item?.intakeAnswers
                    ?.firstOrNull { it.id == selectedAnswerId.toInt() }
                    ?.text
            }
        
        // A blank answer text is treated the same as no answer.
        if (!selectedAnswer.isNullOrBlank()) {
            binding.answerText.setText(selectedAnswer)
        } else {
            binding.answerText.setText(itemView.context.getString(R.string.please_select))
        }
        // These four settings stop the field from taking focus or opening a keyboard, so a tap
        // reaches the click listener instead of editing text.
        binding.answerText.isFocusable = false
        binding.answerText.inputType = EditorInfo.TYPE_NULL
        binding.answerText.isFocusableInTouchMode = false
        binding.answerTextLayout.isFocusable = false
        binding.answerText.setOnClickListener {
            // The listener gets the current userAnswers, or an empty list if they are null.
            // Nothing is sent when intakeAnswers is null.
            item?.intakeAnswers?.let { answerList ->
                listener?.intakeAnswersClicked(
                    itemId = item?.questionId,
                    userAnswers = item?.userAnswers ?: arrayListOf(),
                    intakeAnswers = answerList
                )
            }
        }
        item?.let { answerHolder ->
            val placeholder = answerHolder.questionText.trimEnd(':')
            binding.multilineHintView.text =
                if (answerHolder.isRequired) {
                    placeholder + itemView.context.getString(R.string.required)
                } else {
                    placeholder
                }
            binding.answerTextLayout.setStrokeErrorState(answerHolder.isError)
        }
    }
}
