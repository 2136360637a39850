/*
 * Reuses the answer layout to show a single block of progress text with no question label. The
 * question view is hidden with View.GONE, and the answer view is switched to multi-line before any
 * text is set.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteSimpleProgressHolder;

import shared.ui.common.view.binding.ViewBindingHelper;

import kotlin.text.StringsKt;

@Layout(R.layout.item_complex_note_answer)
public final class NoteSimpleProgressCell extends Cell<NoteSimpleProgressHolder, ComplexNoteListener> {

    public NoteSimpleProgressCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        String text;
        NoteSimpleProgressHolder questionHolder = getItem();
        if (questionHolder != null) {
            text = questionHolder.getText();
        } else {
            text = null;
        }
        TextView questionTextView = (AppCompatTextView) itemView.findViewById(R.id.questionText);
        // The label is hidden on every bind, so a reused answer layout never shows a question
        // here.
        questionTextView.setVisibility(8);
        ((AppCompatTextView) itemView.findViewById(R.id.answerText)).setSingleLine(false);

        // Null or whitespace-only text falls back to the no-answer string and returns before the
        // binding helper runs.
        if (text == null || StringsKt.isBlank(text)) {
            TextView answerTextView = (AppCompatTextView) itemView.findViewById(R.id.answerText);
            View itemView = this.itemView;
            answerTextView.setText(itemView.getContext().getString(R.string.no_answer_given));
            return;
        }

        AppCompatTextView answerTextView1 = (AppCompatTextView) itemView.findViewById(R.id.answerText);
        // Non-blank text goes through ViewBindingHelper.bindText instead of a direct setText.
        ViewBindingHelper.bindText(answerTextView1, text);
    }
}
