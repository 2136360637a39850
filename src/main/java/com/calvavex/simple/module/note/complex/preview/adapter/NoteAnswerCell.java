/*
 * Renders a free-text question row: the question label, then the user's free-text answer, or a
 * no-answer string from resources when that answer is null or blank. Both views are set on every
 * call to syncUiWithItem, so a reused view never keeps text from an earlier row.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.UserAnswer;
import com.calvavex.simple.module.note.complex.model.adapter.NoteAnswerHolder;

import kotlin.text.StringsKt;

/**
 * The item_complex_note_answer layout is shared with the long-answer and simple-progress cells.
 */
@Layout(R.layout.item_complex_note_answer)
public final class NoteAnswerCell extends Cell<NoteAnswerHolder, ComplexNoteListener> {

    public NoteAnswerCell(View view) {
        super(view);
    }

    /**
     * Should make the cell UI reflect the data provided in the holder.
     */
    @Override
    public void syncUiWithItem() {
        String questionText;
        String answerText;
        UserAnswer userAnswer;
        NoteAnswerHolder questionHolder = getItem();
        // The answer becomes null when either the holder or its user answer is missing; the
        // short-circuit keeps getUserAnswer from running on a null holder.
        if (questionHolder != null && (userAnswer = questionHolder.getUserAnswer()) != null) {
            answerText = userAnswer.getFreeTextAnswer();
        } else {
            answerText = null;
        }
        String question;
        NoteAnswerHolder noteAnswerHolder = getItem();
        if (noteAnswerHolder != null) {
            question = noteAnswerHolder.getQuestionText();
        } else {
            question = null;
        }
        // A missing question becomes an empty string before it reaches the label.
        if (question == null) {
            questionText = "";
        } else {
            questionText = question;
        }

        TextView questionTextView = (AppCompatTextView) itemView.findViewById(R.id.questionText);
        questionTextView.setText(questionText);

        TextView answerTextView = (AppCompatTextView) itemView.findViewById(R.id.answerText);
        boolean answerIsEmptyOrNull;
        // isBlank treats whitespace-only text as empty, so an answer of "   " also shows the
        // no-answer string.
        if (answerText != null && !StringsKt.isBlank(answerText)) {
            answerIsEmptyOrNull = false;
        } else {
            answerIsEmptyOrNull = true;
        }
        String resolvedValue;
        if (answerIsEmptyOrNull) {
            View itemView = this.itemView;
            resolvedValue = itemView.getContext().getString(R.string.no_answer_given);
        } else {
            resolvedValue = answerText;
        }
        answerTextView.setText(resolvedValue);
    }
}
