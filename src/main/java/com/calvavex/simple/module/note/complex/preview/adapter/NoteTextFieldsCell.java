/*
 * Fills the preview row for a free-text note question with the question text and the holder's
 * single answer text. When the holder, the answer or its text is null, or r_2.z accepts the text,
 * the row shows the no-answer string resource instead.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.adapter.NoteTextFieldsHolder;

import j.c0.r_2;

@Layout(R.layout.item_complex_note_autocomplete)
public final class NoteTextFieldsCell extends Cell<NoteTextFieldsHolder, ComplexNoteListener> {
    public NoteTextFieldsCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        ((AppCompatTextView) itemView.findViewById(R.id.questionText)).setText(
                getItem() != null ? getItem().getQuestionText() : null
        );
        // A missing holder and a missing answer both lead to null text, which takes the no-answer
        // branch below.
        Answer answer = getItem() != null ? getItem().getAnswer() : null;
        String text = answer != null ? answer.getText() : null;
        ((AppCompatTextView) itemView.findViewById(R.id.answerText)).setText(
                text == null || r_2.z(text)
                        ? itemView.getContext().getString(R.string.no_answer_given)
                        : text
        );
    }
}
