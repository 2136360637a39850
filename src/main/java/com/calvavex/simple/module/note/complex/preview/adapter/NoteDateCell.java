/*
 * Shows a date question: the question label plus the stored date with a calendar icon on its left,
 * or the no-answer string when no date is set. It uses the same dropdown layout as the dropdown
 * and multi-select cells.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.adapter.NoteDateHolder;

@Layout(R.layout.item_complex_note_dropdown)
public final class NoteDateCell extends Cell<NoteDateHolder, ComplexNoteListener> {

    public NoteDateCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        String questionText;
        NoteDateHolder item = getItem();
        // When no item is bound the method returns without changing any view.
        if (item != null) {
            TextView questionTextView = (AppCompatTextView) itemView.findViewById(R.id.questionText);
            NoteDateHolder noteDateHolder = getItem();
            String question;
            if (noteDateHolder != null) {
                question = noteDateHolder.getQuestionText();
            } else {
                question = null;
            }
            if (question == null) {
                questionText = "";
            } else {
                questionText = question;
            }
            questionTextView.setText(questionText);

            TextView answerTextView = (AppCompatTextView) itemView.findViewById(R.id.answerText);
            // Passing 0 for the other three sides leaves top, right and bottom without a drawable;
            // the icon is set again on every bind.
            answerTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_fom_calendar, 0, 0, 0);

            TextView answerText = (AppCompatTextView) itemView.findViewById(R.id.answerText);
            // The gap between icon and text is given in pixels, as setCompoundDrawablePadding
            // expects.
            answerText.setCompoundDrawablePadding(20);
            String date = item.getDate();
            // Only a null date falls back to the no-answer text; an empty date string is shown as
            // is, unlike the blank check in the answer cells.
            if (date == null) {
                TextView answerTextView1 = (AppCompatTextView) itemView.findViewById(R.id.answerText);
                View itemView = this.itemView;
                answerTextView1.setText(itemView.getContext().getString(R.string.no_answer_given));
                return;
            }

            TextView answerTextView1 = (AppCompatTextView) itemView.findViewById(R.id.answerText);
            String date1 = item.getDate();
            answerTextView1.setText(date1);
        }
    }
}
