/*
 * Writes the item's text straight into the root view, so item_complex_note_section_header must
 * have a TextView as its root or the cast throws ClassCastException.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionHeaderHolder

@Layout(R.layout.item_complex_note_section_header)
class NoteSectionHeaderCell(view: View) : Cell<NoteSectionHeaderHolder, ComplexNoteListener>(view) {

    override fun syncUiWithItem() {
        (itemView as TextView).text = item?.text
    }
}
