/*
 * Shows a title row by setting the text of the cell's root view, which must be a TextView or the
 * cast fails; a null item clears the text.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import android.view.View
import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTitleHolder

@Layout(R.layout.item_complex_note_title)
class NoteTitleCell(view: View) : Cell<NoteTitleHolder, ComplexNoteListener>(view) {

    override fun syncUiWithItem() {
        (itemView as TextView).text = item?.text
    }
}
