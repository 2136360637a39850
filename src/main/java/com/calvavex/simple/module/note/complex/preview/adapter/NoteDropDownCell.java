/*
 * Shows a dropdown question with its selected answer, which is taken from the user answer's
 * free-text field and prefixed by a bullet. The question label and the answer are both set on
 * every bind. A null or blank answer shows the no-answer string instead of a bullet line.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.UserAnswer;
import com.calvavex.simple.module.note.complex.model.adapter.NoteDropDownHolder;

import kotlin.text.StringsKt;

@Layout(R.layout.item_complex_note_dropdown)
public final class NoteDropDownCell extends Cell<NoteDropDownHolder, ComplexNoteListener> {

    public NoteDropDownCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        UserAnswer userAnswer;
        String questionText;
        String answerText1;
        String answerText;
        // A missing holder or question leaves the label as an empty string rather than null.
        TextView questionTextView = (AppCompatTextView) itemView.findViewById(R.id.questionText);
        NoteDropDownHolder noteDropDownHolder1 = getItem();
        String question;
        if (noteDropDownHolder1 != null) {
            question = noteDropDownHolder1.getQuestionText();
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
        NoteDropDownHolder noteDropDownHolder2 = getItem();
        boolean answerIsEmptyOrNull;
        // A missing holder and a missing user answer both yield a null answer, which the blank
        // check below then treats as no answer.
        if (noteDropDownHolder2 == null || (userAnswer = noteDropDownHolder2.getUserAnswer()) == null) {
            answerText1 = null;
        } else {
            answerText1 = userAnswer.getFreeTextAnswer();
        }
        if (answerText1 != null && !StringsKt.isBlank(answerText1)) {
            answerIsEmptyOrNull = false;
        } else {
            answerIsEmptyOrNull = true;
        }
        if (answerIsEmptyOrNull) {
            View itemView = this.itemView;
            answerText = itemView.getContext().getString(R.string.no_answer_given);
        } else {
            // The answer is read from the holder again rather than reused. For a selected answer
            // "Yes" the text becomes " • Yes", with a space before and after the bullet.
            StringBuilder append = new StringBuilder().append(" • ");
            answerText1 = null;
            NoteDropDownHolder item = getItem();
            if (item != null) {
                UserAnswer userAnswer1 = item.getUserAnswer();
                if (userAnswer1 != null) {
                    answerText1 = userAnswer1.getFreeTextAnswer();
                }
            }
            answerText = append.append(answerText1).toString();
        }
        answerTextView.setText(answerText);
    }
}
