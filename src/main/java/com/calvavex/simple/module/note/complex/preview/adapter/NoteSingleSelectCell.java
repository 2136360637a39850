/*
 * Binds a single-select note question and the user's chosen answer into the two text views of a
 * preview row. syncUiWithItem takes the first user answer and matches its answer id against the
 * holder's intake answers to get the option text. It then adds any text stored on the answer
 * itself on a new line and puts a bullet in front of the result. When the built text is null or
 * r_2.z accepts it, the row shows the no-answer string resource instead.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.IntakeAnswer;
import com.calvavex.simple.module.note.complex.model.adapter.NoteSingleSelectHolder;

import j.c0.r_2;

import java.util.Collection;

@Layout(R.layout.item_complex_note_dropdown)
public final class NoteSingleSelectCell extends Cell<NoteSingleSelectHolder, ComplexNoteListener> {
    public NoteSingleSelectCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        // Starts empty, so with no user answers, or a first answer that has neither an id nor
        // text, the check below picks the no-answer string.
        String answerText = "";
        NoteSingleSelectHolder item = getItem();
        Collection<Answer> userAnswers = item != null ? item.getUserAnswers() : null;
        if (userAnswers != null && !userAnswers.isEmpty()) {
            // Only the first user answer is shown, and any others are ignored.
            Answer answers = getItem().getUserAnswers().isEmpty() ? null : getItem().getUserAnswers().get(0);
            if (answers != null && answers.getAnswerId() != null) {
                int answerId = answers.getAnswerId().intValue();
                // Text of the intake answer the user picked, looked up by its id
                String originalAnswerText = null;
                Iterable<IntakeAnswer> intakeAnswers = getItem().getIntakeAnswers();
                if (intakeAnswers != null) {
                    for (IntakeAnswer intakeAnswer : intakeAnswers) {
                        if (intakeAnswer.getId() != null && intakeAnswer.getId().intValue() == answerId) {
                            originalAnswerText = intakeAnswer.getText();
                            break;
                        }
                    }
                }
                // An id that matches no intake answer adds nothing, so only the answer's own text
                // can remain.
                answerText += originalAnswerText != null ? originalAnswerText : "";
            }
            if (answers != null && answers.getText() != null) {
                // Example: option "Yes" with answer text "twice a day" gives "Yes\ntwice a day".
                // With no id, the result starts with the newline.
                answerText = answerText + "\n" + answers.getText();
            }
        }
        TextView questionText = (AppCompatTextView) itemView.findViewById(R.id.questionText);
        String str = "";
        NoteSingleSelectHolder holder = getItem();
        String question = holder != null ? holder.getQuestionText() : null;
        // A null question is shown as an empty string.
        questionText.setText(question == null ? str : question);
        TextView answerTextView = (AppCompatTextView) itemView.findViewById(R.id.answerText);
        // The bullet prefix is kept only when there is answer text, and is otherwise replaced by
        // the resource string.
        String str2 = " \u2022 ";
        if (answerText == null || r_2.z(answerText)) {
            Context context = itemView.getContext();
            str2 = context.getString(R.string.no_answer_given);
        } else {
            str2 += answerText;
        }
        answerTextView.setText(str2);
    }
}
