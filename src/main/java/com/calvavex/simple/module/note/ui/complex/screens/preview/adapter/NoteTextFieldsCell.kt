/*
 * Fills a text-field question row with its optional title, its question and its answer. When the
 * answer text is null or blank, the "no answer" string is shown instead.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.FaqItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTextFieldsHolder

@Layout(R.layout.item_complex_note_autocomplete)
class NoteTextFieldsCell (view: View) : Cell<NoteTextFieldsHolder, ComplexNoteListener>(view) {

    private val binding = FaqItemBinding.bind(view)

    override fun syncUiWithItem() {
        with(binding) {
            // With a null item nothing is set, so the views keep what they showed before.
            item?.also { item ->
                questionTitle.visibility = if (item.showTitle) View.VISIBLE else View.GONE
                questionTitle.text = item.titleText
                questionText.text = item.questionText
                answerText.text = if (item.answer.text.isNullOrBlank()) {
                    root.context.getString(R.string.no_answer_given)
                } else {
                    item.answer.text
                }
            }
        }
    }
}
