/*
 * Shows progress text alone in the answer layout, hiding the question and passing non-blank text
 * to setMarkdownText, or showing the no-answer string when the text or item is missing or blank.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import androidx.core.view.isVisible
import app.binding.QuestionAnswerItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.util.extentions.setMarkdownText

@Layout(R.layout.item_complex_note_answer)
class NoteSimpleProgressCell(view: View) : Cell<NoteSimpleProgressHolder, ComplexNoteListener>(view) {

    private val binding = QuestionAnswerItemBinding.bind(view)

    override fun syncUiWithItem() {
        val text = item?.text

        binding.apply {
            // The question is hidden here and this method never shows it again.
            questionText.isVisible = false
            // Turning single-line off lets long text wrap over several lines.
            answerText.setSingleLine(false)
            if (text.isNullOrBlank()) {
                answerText.text = root.context.getString(R.string.no_answer_given)
            } else {
                answerText.setMarkdownText(text)
            }
        }
    }
}
