/*
 * Binds the note header row: it shows the title, enables the load-previous button and shows or
 * hides the template field from the bound item, then wires taps on the button and the field to the
 * listener.
 */
package com.calvavex.simple.module.note.complex.edit.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteHeaderHolder;
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener;

@Layout(R.layout.item_complex_note_template)
public final class NoteTemplateEditCell extends Cell<NoteHeaderHolder, ComplexNoteListener> {
    public NoteTemplateEditCell(View itemView) {
        super(itemView);
    }

    @Override
    public void syncUiWithItem() {
        NoteHeaderHolder item = getItem();
        // With no item, the views keep their earlier content, but the click handlers below are
        // still attached.
        if (item != null) {
            ((TextInputEditText) itemView.findViewById(R.id.answerEditText)).setText(item.getTitle());
            ((AppCompatButton) itemView.findViewById(R.id.loadPrevious)).setEnabled(item.getShowLoadPrevious());
            if (item.getShowTemplateChooser()) {
                ((TextInputLayout) itemView.findViewById(R.id.answerWrapper)).setVisibility(View.VISIBLE);
            } else {
                ((TextInputLayout) itemView.findViewById(R.id.answerWrapper)).setVisibility(View.GONE);
            }
        }

        ((AppCompatButton) itemView.findViewById(R.id.loadPrevious)).setOnClickListener((View v) -> {
            // The listener is looked up at tap time, so a tap with no listener set does nothing.
            ComplexNoteListener listener = getListener();
            if (listener != null) {
                listener.loadPreviousClicked();
            }
        });

        ((TextInputEditText) itemView.findViewById(R.id.answerEditText)).setOnClickListener(v -> {
            ComplexNoteListener listener = getListener();
            if (listener != null) {
                NoteHeaderHolder item1 = getItem();
                // The id is read from the item bound at tap time and is passed as null when no
                // item is bound.
                Integer templateId = item1 != null ? item1.getId() : null;
                listener.templatesClicked(templateId);
            }
        });
    }
}
