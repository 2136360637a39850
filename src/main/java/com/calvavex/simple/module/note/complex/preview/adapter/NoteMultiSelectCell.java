/*
 * Shows a multi-select question with each chosen answer on its own bullet line. Each user answer
 * carries an answer id, which is looked up among the holder's intake answers to get the display
 * text. It can also carry free text, which is written on the line after its bullet. The answer
 * view first gets the no-answer string and is overwritten only when the list of user answers has
 * at least one entry. The holder is fetched from getItem again at several steps, with a null check
 * each time.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.IntakeAnswer;
import com.calvavex.simple.module.note.complex.model.adapter.NoteMultiSelectHolder;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

@Layout(R.layout.item_complex_note_dropdown)
public final class NoteMultiSelectCell extends Cell<NoteMultiSelectHolder, ComplexNoteListener> {

    public NoteMultiSelectCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        String questionText;
        String answerText;
        Integer answerId;
        IntakeAnswer intakeAnswer;
        String answerText1;
        IntakeAnswer matchingIntakeAnswer;
        List<IntakeAnswer> intakeAnswers;
        TextView questionTextView = (AppCompatTextView) itemView.findViewById(R.id.questionText);
        String question;
        NoteMultiSelectHolder noteDropDownHolder = getItem();
        if (noteDropDownHolder != null) {
            question = noteDropDownHolder.getQuestionText();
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

        View itemView = this.itemView;
        // Setting the fallback first means each early return below leaves the no-answer text in
        // place.
        answerTextView.setText(itemView.getContext().getString(R.string.no_answer_given));

        NoteMultiSelectHolder item = getItem();
        if (item != null) {
            List<Answer> userAnswers = item.getUserAnswers();
            // A null or empty selection list ends the bind here and keeps the fallback text.
            if (userAnswers == null || userAnswers.isEmpty()) {
                return;
            }

            NoteMultiSelectHolder item1 = getItem();

            // One bullet line per selected answer, followed by its free text if any
            StringBuilder builder = new StringBuilder();
            if (item1 != null && (userAnswers = item1.getUserAnswers()) != null) {
                int index = 0;
                for (Object element : userAnswers) {
                    // index goes negative only if the counter overflows past Integer.MAX_VALUE,
                    // and in that case throwIndexOverflow throws instead of letting the loop
                    // continue.
                    if (index >= 0) {
                        Answer answer = (Answer) element;
                        // An answer without an id adds no bullet line, but its free text, if any,
                        // is still appended below.
                        if ((answerId = answer.getAnswerId()) != null) {
                            int answerIdInt = answerId.intValue();
                            StringBuilder append = new StringBuilder().append(" • ");
                            NoteMultiSelectHolder item2 = getItem();
                            // The lookup is a linear scan for the first intake answer whose id
                            // equals the answer id. A missing intake list or no match leaves the
                            // text null.
                            if (item2 == null || (intakeAnswers = item2.getIntakeAnswers()) == null) {
                                intakeAnswer = null;
                            } else {
                                Iterator<IntakeAnswer> iterator = intakeAnswers.iterator();

                                while (true) {
                                    if (!iterator.hasNext()) {
                                        matchingIntakeAnswer = null;
                                        break;
                                    }
                                    IntakeAnswer next = iterator.next();
                                    Integer id = next.getId();
                                    if (id != null && id.intValue() == answerIdInt) {
                                        matchingIntakeAnswer = next;
                                        break;
                                    }
                                }
                                intakeAnswer = matchingIntakeAnswer;
                            }
                            IntakeAnswer intakeAnswer1 = intakeAnswer;
                            if (intakeAnswer1 != null) {
                                answerText1 = intakeAnswer1.getText();
                            } else {
                                answerText1 = null;
                            }
                            // For id 3 matched to an intake answer with text "Pain", this appends
                            // " • Pain".
                            answerText = append.append(answerText1).toString();
                            builder.append(answerText);
                        }
                        String freeTextAnswer = answer.getText();
                        boolean freeTextIsEmptyOrNull;
                        if (freeTextAnswer != null && !StringsKt.isBlank(freeTextAnswer)) {
                            freeTextIsEmptyOrNull = false;
                        } else {
                            freeTextIsEmptyOrNull = true;
                        }
                        // Free text goes on its own line under the bullet, and only when it has a
                        // non-whitespace character.
                        if (!freeTextIsEmptyOrNull) {
                            builder.append("\n" + answer.getText());
                        }

                        // The size is read from the holder again on each pass. A newline separates
                        // entries, but none follows the last. With two answers whose ids match "A"
                        // and "B" and no free text, the result is " • A\n • B".
                        int i = index + 1;
                        NoteMultiSelectHolder item3 = getItem();
                        List<Answer> userAnswers1;
                        int size;
                        if (item3 != null && (userAnswers1 = item3.getUserAnswers()) != null) {
                            size = userAnswers1.size();
                        } else {
                            size = 0;
                        }
                        if (i < size) {
                            builder.append("\n");
                        }
                        index = i;
                    } else {
                        // throwIndexOverflow raises an ArithmeticException, so the following throw
                        // is not reached.
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            // If the second read of the user answers returns null, the builder stays empty and the
            // answer view is cleared.
            TextView answerTextView1 = (AppCompatTextView) itemView.findViewById(R.id.answerText);
            answerTextView1.setText(builder);
        }
    }
}
