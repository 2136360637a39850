/*
 * Binds a title row whose root view is itself the TextView, showing the holder's text.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter

import android.view.View
import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTitleHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener

@Layout(R.layout.item_complex_note_title)
class NoteTitleEditCell(view: View) : Cell<NoteTitleHolder, ComplexNoteListener>(view) {
    /**
     * This requires the inflated layout's root to be a TextView, or the cast throws. A null item
     * passes null text.
     */
    override fun syncUiWithItem() = (itemView as TextView).setText(item?.text)
}
