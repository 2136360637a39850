/*
 * Shows a title row by putting the item's text into the cell's root view, which must be a TextView
 * or the cast throws ClassCastException; a null item sets the text to null.
 */
package com.calvavex.simple.module.note.complex.edit.adapter

import android.view.View
import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.complex.model.adapter.NoteTittleHolder
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener

@Layout(R.layout.item_complex_note_title)
class NoteTittleEditCell(view: View) : Cell<NoteTittleHolder, ComplexNoteListener>(view) {

    override fun syncUiWithItem() {
        (itemView as TextView).text = item?.text
    }

}
