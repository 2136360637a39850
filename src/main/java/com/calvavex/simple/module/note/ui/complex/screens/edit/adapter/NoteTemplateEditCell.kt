/*
 * Binds the note header row. It shows the template title in a text field, shows or hides the
 * load-previous button and the template chooser from the holder's flags, and forwards taps on
 * either to the listener.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import app.binding.AnswerInputBinding

@Layout(R.layout.item_complex_note_template)
class NoteTemplateEditCell(view: View) :
    Cell<NoteHeaderHolder, ComplexNoteListener>(view) {
    
    private val binding: AnswerInputBinding = AnswerInputBinding.bind(view)
    
    override fun syncUiWithItem() {
        item?.let { headerHolder ->
            binding.answerEditText.setText(headerHolder.title)
            binding.loadPreviousButton.visibility = if (headerHolder.showLoadPrevious) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The wrapper and the chevron share the showTemplateChooser flag, so they always
            // appear and disappear together.
            binding.answerWrapper.visibility = if (headerHolder.showTemplateChooser) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.chevronView.visibility = if (headerHolder.showTemplateChooser) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The click listeners are set even when item is null.
        binding.loadPreviousButton.setOnClickListener {
            listener?.loadPreviousClicked()
        }
        binding.answerEditText.setOnClickListener {
            // The template tap passes item?.id, which may be null.
            listener?.templatesClicked(item?.id)
        }
    }
}
