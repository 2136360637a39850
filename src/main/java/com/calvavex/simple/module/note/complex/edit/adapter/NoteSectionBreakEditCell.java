/*
 * Section-break row: its look comes from the annotated layout and no holder data is bound here, so
 * nothing happens on sync.
 */
package com.calvavex.simple.module.note.complex.edit.adapter;

import android.view.View;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteSectionBreakHolder;
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener;

@Layout(R.layout.item_complex_section_break)
public final class NoteSectionBreakEditCell extends Cell<NoteSectionBreakHolder, ComplexNoteListener> {
    public NoteSectionBreakEditCell(View view) {
        super(view);
    }

    /**
     * Binding does nothing, so rebinding this row to another holder leaves its views unchanged.
     */
    @Override
    public void syncUiWithItem() {

    }
}
