/*
 * Displays a section divider whose look comes entirely from its layout. syncUiWithItem has nothing
 * to bind, so the holder's data is never read.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteSectionBreakHolder;

@Layout(R.layout.item_complex_section_break)
public final class NoteSectionBreakCell extends Cell<NoteSectionBreakHolder, ComplexNoteListener> {

    public NoteSectionBreakCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
    }
}
