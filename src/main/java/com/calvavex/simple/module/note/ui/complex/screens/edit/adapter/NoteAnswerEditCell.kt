/*
 * Binds a free-text answer row of the complex note editor: the item's freeTextAnswer fills the
 * edit field, and when it is null or empty the please_enter text is shown in its place. A text
 * watcher writes typed text back into the item, skipping that placeholder. A focus listener clears
 * the placeholder when the field gains focus and puts it back when focus leaves, but only while no
 * answer is stored. The label comes from questionText, with the required suffix added for required
 * questions.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.annotation.SuppressLint
import android.view.View
import app.binding.AnswerInputBinding2
import app.extensions.trimTrailingColons
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteAnswerHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import com.calvavex.simple.util.extentions.setStrokeErrorState

@Layout(R.layout.item_edit_complex_note_answer)
class NoteAnswerEditCell(view: View) : Cell<NoteAnswerHolder, ComplexNoteListener>(view) {

    private val binding = AnswerInputBinding2.bind(view)

    // The placeholder text is shown in the field itself, so it must not be saved as an answer
    private val textWatcher = TextWatcherAdapter {
        val placeholder = itemView.context.getString(R.string.please_enter)
        val text = it.toString()
        if (text != placeholder) {
            // Writes straight into the bound item. The empty text set by the focus listener also
            // lands here, so freeTextAnswer becomes "" instead of staying null.
            item?.userAnswer?.freeTextAnswer = text
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun syncUiWithItem() {
        val answer = item?.userAnswer?.freeTextAnswer.isNullOrEmpty().let {
            if (it) itemView.context.getString(R.string.please_enter)
            else item?.userAnswer?.freeTextAnswer
        }
        binding.answerEditText.setText(answer)
        binding.answerEditText.replaceTextWatcher(textWatcher)
        binding.answerEditText.setOnFocusChangeListener { _, b ->
            if (item?.userAnswer?.freeTextAnswer.isNullOrEmpty()) {
                if (b) {
                    binding.answerEditText.setText("")
                } else {
                    binding.answerEditText.setText(itemView.context.getString(R.string.please_enter))
                }
            }
        }

        item?.let {
            val label = it.questionText.trimTrailingColons()
            binding.multilineHint.text = if (it.isRequired) label + itemView.context.getString(R.string.required) else label
            binding.answerTextLayout.setStrokeErrorState(it.isError)
        }
    }
}
