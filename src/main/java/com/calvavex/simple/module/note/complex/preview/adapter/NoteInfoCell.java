/*
 * Binds a header row by copying the holder's title into the title view. Unlike the question cells
 * there is no fallback string: a null item or a null title passes null to setText, which TextView
 * shows as empty.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteHeaderHolder;

@Layout(R.layout.item_complex_note_header)
public final class NoteInfoCell extends Cell<NoteHeaderHolder, ComplexNoteListener> {

    public NoteInfoCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        TextView titleTextView = (AppCompatTextView) itemView.findViewById(R.id.title);
        NoteHeaderHolder item = getItem();
        titleTextView.setText(item != null ? item.getTitle() : null);
    }
}
