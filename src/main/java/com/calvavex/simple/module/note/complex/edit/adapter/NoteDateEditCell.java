/*
 * Binds a date question to its row. The question text, cut of trailing colons and suffixed with
 * the required marker when needed, goes into the hint view. The date, or a please-select prompt,
 * goes into the answer field, whose taps go through DateClickListener. The layout's error state
 * follows the holder.
 */
package com.calvavex.simple.module.note.complex.edit.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteDateHolder;
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener;

import core.ui.common.view.extensions.ViewBindingHelper;

import kotlin.text.StringsKt;

@Layout(R.layout.item_edit_complex_note_date)
public final class NoteDateEditCell extends Cell<NoteDateHolder, ComplexNoteListener> {
    public NoteDateEditCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        NoteDateHolder holder = getItem();
        // With no item bound nothing is touched, so the row keeps whatever a previous bind set.
        if (holder != null) {
            String description = holder.getQuestionText();
            // Walks back from the last index past colons: for "Date::" i goes 5, 4, stops at 3 and
            // keeps "Date"; empty or all-colon text ends with i below zero and becomes empty.
            int i = StringsKt.getLastIndex(description);
            // Strip trailing colons from the question text
            while (true) {
                if (i < 0) {
                    description = "";
                    break;
                }
                boolean empty = (description.charAt(i) == ':');
                if (!empty) {
                    description = description.substring(0, i + 1);
                    break;
                } else {
                    i--;
                }
            }
            if (holder.isRequired()) {
                description = description + itemView.getContext().getString(R.string.required);
            }
            AppCompatTextView descriptionView = itemView.findViewById(R.id.multilineHintView);
            descriptionView.setText(description);

            // A missing date shows the prompt text in the field rather than leaving it blank.
            if (holder.getDate() == null) {
                ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(itemView.getContext().getString(R.string.please_select));
            } else {
                ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(holder.getDate());
            }
            ((TextInputEditText) itemView.findViewById(R.id.answerText)).setOnClickListener(new DateClickListener(holder, this));

            ViewBindingHelper.setErrorState(itemView.findViewById(R.id.answerTextLayout), holder.isError());
        }
    }
}
