/*
 * Shows a section header holder's text in a list row inflated from the annotated layout.
 */
package com.calvavex.simple.module.note.complex.preview.adapter

import android.view.View
import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.complex.model.adapter.NoteSectionHeaderHolder

@Layout(R.layout.item_complex_note_section_header)
class NoteSectionHeaderCell(view: View) : Cell<NoteSectionHeaderHolder, ComplexNoteListener>(view) {
  override fun syncUiWithItem() {
    // The layout's root must be a TextView, or this cast throws.
    val view = itemView as TextView
    val viewModel = item
    // A null item leaves the row without text.
    view.text = viewModel?.text
  }
}
