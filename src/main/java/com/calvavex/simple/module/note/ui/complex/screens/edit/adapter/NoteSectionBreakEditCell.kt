/*
 * Binds a section-break row of the complex-note edit list; the row is just the
 * item_complex_section_break layout.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionBreakHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener

/**
 * A plain divider between sections; it shows nothing from its item.
 */
@Layout(R.layout.item_complex_section_break)
class NoteSectionBreakEditCell(view: View) : Cell<NoteSectionBreakHolder, ComplexNoteListener>(view) {

    /**
     * With no item data shown, there is no view state to reset when a row is recycled.
     */
    override fun syncUiWithItem() {
    }
}
