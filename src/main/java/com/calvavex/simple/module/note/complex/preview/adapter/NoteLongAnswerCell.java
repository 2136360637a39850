/*
 * Renders a long free-text answer with the same layout and logic as the short answer cell: the
 * question label, then the free-text answer, or the no-answer string when that answer is null or
 * blank. The holder is read from getItem twice, once for the answer and once for the question, and
 * each read allows for null.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.UserAnswer;
import com.calvavex.simple.module.note.complex.model.adapter.NoteLongAnswerHolder;

import kotlin.text.StringsKt;

@Layout(R.layout.item_complex_note_answer)
public final class NoteLongAnswerCell extends Cell<NoteLongAnswerHolder, ComplexNoteListener> {

    public NoteLongAnswerCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        String questionText;
        String answerText;
        NoteLongAnswerHolder questionHolder;
        UserAnswer userAnswer;

        NoteLongAnswerHolder noteLongAnswerHolder = getItem();
        String answer;
        if (noteLongAnswerHolder != null && (userAnswer = noteLongAnswerHolder.getUserAnswer()) != null) {
            answer = userAnswer.getFreeTextAnswer();
        } else {
            answer = null;
        }
        // Both branches keep the answer already read. Only the holder used for the question text
        // changes, and it becomes null when no item is bound.
        NoteLongAnswerHolder noteLongAnswerHolder2 = getItem();
        if (noteLongAnswerHolder2 != null) {
            questionHolder = noteLongAnswerHolder2;
            answerText = answer;
        } else {
            answerText = answer;
            questionHolder = null;
        }

        String question;
        if (questionHolder != null) {
            question = questionHolder.getQuestionText();
        } else {
            question = null;
        }
        // A null question becomes an empty string before it reaches the label.
        if (question == null) {
            questionText = "";
        } else {
            questionText = question;
        }
        question = questionText;
        TextView textView = (AppCompatTextView) itemView.findViewById(R.id.questionText);
        textView.setText(question);


        TextView answerTextView = (AppCompatTextView) itemView.findViewById(R.id.answerText);
        boolean answerIsEmptyOrNull;
        // The answer counts as missing when it is null or whitespace only. For example "\n " gives
        // the no-answer text, while " ok " is shown with its spaces.
        if (answerText != null && !StringsKt.isBlank(answerText)) {
            answerIsEmptyOrNull = false;
        } else {
            answerIsEmptyOrNull = true;
        }
        String answerText2;
        if (answerIsEmptyOrNull) {
            View itemView = this.itemView;
            answerText2 = itemView.getContext().getString(R.string.no_answer_given);
        } else {
            answerText2 = answerText;
        }
        answerTextView.setText(answerText2);
    }
}
