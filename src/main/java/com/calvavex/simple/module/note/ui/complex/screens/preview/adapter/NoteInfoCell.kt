/*
 * Fills the header layout's single text view with the item's title; a null item or title sets
 * null, which a TextView shows as empty.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import app.binding.TextViewBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder

@Layout(R.layout.item_complex_note_header)
class NoteInfoCell(view: View) : Cell<NoteHeaderHolder, ComplexNoteListener>(view) {

    private val binding = TextViewBinding.bind(view)

    override fun syncUiWithItem() {
        binding.text.text = item?.title
    }
}
