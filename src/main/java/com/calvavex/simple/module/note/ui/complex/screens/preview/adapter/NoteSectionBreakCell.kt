/*
 * Shows the section break layout only; there are no item fields to bind, so syncUiWithItem does
 * nothing.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionBreakHolder

@Layout(R.layout.item_complex_section_break)
class NoteSectionBreakCell(view: View) : Cell<NoteSectionBreakHolder, ComplexNoteListener>(view) {

    override fun syncUiWithItem() = Unit
}
