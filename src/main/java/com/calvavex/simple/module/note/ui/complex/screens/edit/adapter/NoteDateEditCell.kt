/*
 * Binds a date answer row. It shows the item's date, or the please_select text when the date is
 * null, and labels the row from questionText with the required suffix for required questions.
 * Tapping the field does not edit it in place; instead it passes questionId and the current date
 * to listener.dateClicked.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.view.View
import app.binding.MultilineAnswerBinding
import app.extensions.trimTrailingColons
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDateHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.extentions.setStrokeErrorState

@Layout(R.layout.item_edit_complex_note_date)
class NoteDateEditCell(view: View) : Cell<NoteDateHolder, ComplexNoteListener>(view) {

    private val binding = MultilineAnswerBinding.bind(view)

    override fun syncUiWithItem() {
        item?.let {
            val label = it.questionText.trimTrailingColons()
            binding.multilineHintView.text = if (it.isRequired) label + itemView.context.getString(R.string.required) else label
            if (it.date == null) {
                binding.answerText.setText(itemView.context.getString(R.string.please_select))
            } else {
                binding.answerText.setText(it.date)
            }
            // The lambda captures the item from this call, so a tap sends the date as it was at
            // binding time. Nothing is sent when no listener is set.
            binding.answerText.setOnClickListener { _ ->
                listener?.dateClicked(it.questionId, it.date)
            }
            binding.answerTextLayout.setStrokeErrorState(it.isError)
        }
    }
}
