/*
 * Binds a single-choice question to a read-only field that shows the chosen free text or a
 * please-select prompt. Tapping the field asks the listener to open the choice list, passing the
 * question id, the current answers and the holder's intake answers as candidates. The question
 * text, cut of trailing colons and marked when required, goes into the hint view, and the holder's
 * error flag sets the layout's error state.
 */
package com.calvavex.simple.module.note.complex.edit.adapter;

import android.text.InputType;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.IntakeAnswer;
import com.calvavex.simple.module.note.complex.model.adapter.NoteDropDownHolder;
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener;

import core.ui.common.view.extensions.ViewBindingHelper;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.item_edit_complex_note_dropdown)
public final class NoteDropDownEditCell extends Cell<NoteDropDownHolder, ComplexNoteListener> {
    public NoteDropDownEditCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        String answerText = null;
        NoteDropDownHolder holder = getItem();
        if (holder != null) {
            if (holder.getUserAnswer() != null) {
                answerText = holder.getUserAnswer().getFreeTextAnswer();
            }
        }
        // Text counts only when it is non-null and not blank, so whitespace-only free text also
        // falls back to the prompt.
        boolean hasText = false;
        if (answerText == null) {
            hasText = false;
        } else if (!StringsKt.isBlank(answerText)) {
            hasText = true;
        }

        if (!hasText) {
            ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(itemView.getContext().getString(R.string.please_select));
        } else {
            ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(answerText);
        }
        // These calls remove focus and keyboard input so the field acts as a button whose tap
        // opens the picker instead of allowing typing.
        itemView.findViewById(R.id.answerText).setFocusable(false);
        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setInputType(InputType.TYPE_NULL);
        itemView.findViewById(R.id.answerText).setFocusableInTouchMode(false);
        itemView.findViewById(R.id.answerTextLayout).setFocusable(false);

        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is reread at click time, so a row rebound to another holder reports the
                // new holder's data.
                NoteDropDownHolder dropDownHolder = getItem();
                List<IntakeAnswer> answers = null;
                if (dropDownHolder != null) {
                    answers = dropDownHolder.getIntakeAnswers();
                }
                // Without intake answers there is nothing to choose from, so the tap does nothing.
                if (answers != null) {
                    ComplexNoteListener listener = getListener();
                    if (listener != null) {
                        NoteDropDownHolder dropDownHolder2 = getItem();
                        Integer questionId = null;
                        if (dropDownHolder2 != null) {
                            questionId = dropDownHolder2.getQuestionId();
                        }
                        NoteDropDownHolder noteDropDownHolder2 = getItem();
                        List<Answer> userAnswers = null;
                        if (noteDropDownHolder2 != null) {
                            if (noteDropDownHolder2.getUserAnswer() != null) {
                                userAnswers = noteDropDownHolder2.getUserAnswer().getAnswers();
                            }
                        }
                        // An empty list stands in for a missing answer so the listener never
                        // receives null user answers.
                        if (userAnswers == null) {
                            userAnswers = new ArrayList<>();
                        }
                        // Mask 8 leaves the multi-select flag at the listener's default value
                        ComplexNoteListener.DefaultImpls.intakeAnswersClicked$default(listener, questionId,  userAnswers, answers, false, 8, null);
                    }
                }
            }
        });

        // Unlike the field, which shows the prompt when no item is bound, the hint and error state
        // are left untouched in that case.
        holder = getItem();
        if (holder != null) {
            String description = holder.getQuestionText();
            // Same colon trimming as the date cell: "Pain:" keeps "Pain", and ":" becomes empty.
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
            // The required suffix is added after trimming, so a colon-ended question reads as the
            // plain text plus the marker.
            if (holder.isRequired()) {
                description = description + itemView.getContext().getString(R.string.required);
            }
            AppCompatTextView descriptionView = itemView.findViewById(R.id.multilineHintView);
            descriptionView.setText(description);
            ViewBindingHelper.setErrorState(itemView.findViewById(R.id.answerTextLayout), holder.isError());
        }
    }
}
