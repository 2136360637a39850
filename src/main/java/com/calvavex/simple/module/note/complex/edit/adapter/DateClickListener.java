/*
 * Click handler for a date row that hands the holder's question id and current date to the cell's
 * listener.
 */
package com.calvavex.simple.module.note.complex.edit.adapter;

import android.view.View;

import com.calvavex.simple.module.note.complex.model.adapter.NoteDateHolder;
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener;

public final class DateClickListener implements View.OnClickListener {
    private final  NoteDateHolder holder;
    private final NoteDateEditCell cell;

    public DateClickListener(NoteDateHolder holder, NoteDateEditCell cell) {
        this.holder = holder;
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched on every click rather than captured, so one set on the cell
        // later is used; with none, the click is ignored.
        ComplexNoteListener listener = cell.getListener();
        if (listener != null) {
            listener.dateClicked(holder.getQuestionId(), holder.getDate());
        }
    }
}
