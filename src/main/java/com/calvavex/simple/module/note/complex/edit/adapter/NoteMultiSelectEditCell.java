/*
 * Binds a multi-select question to a read-only field listing the chosen answers' texts one per
 * line, or a please-select prompt when none are chosen. Each chosen answer id is resolved to text
 * by searching the holder's intake answers. Tapping the field sends the question id, the chosen
 * answers and all candidates to the listener with the multi-select flag set. The hint view gets
 * the question text with trailing colons removed plus the required marker, and the holder's error
 * flag drives the layout's error state.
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
import com.calvavex.simple.module.note.complex.model.adapter.ComplexNoteCellHolder;
import com.calvavex.simple.module.note.complex.model.adapter.NoteMultiSelectHolder;
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener;

import core.ui.common.view.extensions.ViewBindingHelper;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses the dropdown row layout, so the same answerText, answerTextLayout and multilineHintView
 * ids are looked up.
 */
@Layout(R.layout.item_edit_complex_note_dropdown)
public final class NoteMultiSelectEditCell extends Cell<NoteMultiSelectHolder, ComplexNoteListener> {
    public NoteMultiSelectEditCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        StringBuilder textBuilder = null;
        NoteMultiSelectHolder holder = getItem();
        boolean hasAnswer = false;

        // A null or an empty answer list both count as no answer and show the prompt.
        if ((holder != null) && (holder.getUserAnswers() != null) && !holder.getUserAnswers().isEmpty()) {
            hasAnswer = true;
        }

        if (hasAnswer) {
            textBuilder = new StringBuilder();


            NoteMultiSelectHolder holderAnswer = getItem();
            if (holderAnswer != null && holderAnswer.getUserAnswers() != null) {
                int iLetter = 0;
                for (Answer answer : holderAnswer.getUserAnswers()) {
                    // iLetter is the 1-based position of the current answer and decides below
                    // whether a line break follows it.
                    iLetter++;

                    Integer answerId = answer.getAnswerId();
                    // An answer without an id adds no text, though a separator may still be added
                    // after it.
                    if (answerId != null) {
                        String answerText = null;
                        NoteMultiSelectHolder dropHolder = getItem();
                        if (dropHolder != null) {
                            List<IntakeAnswer> possibleAnswers = dropHolder.getIntakeAnswers();
                            if (possibleAnswers != null) {
                                IntakeAnswer intakeAnswer = null;
                                // Linear search; the first intake answer whose id equals answerId
                                // by int value supplies the text.
                                for (IntakeAnswer convertAnswer : possibleAnswers) {
                                    if ((convertAnswer.getId() != null) && (convertAnswer.getId().intValue() == answerId.intValue())) {
                                        intakeAnswer = convertAnswer;
                                        break;
                                    }
                                }
                                if (intakeAnswer != null) {
                                    answerText = intakeAnswer.getText();
                                }
                            }
                        }
                        textBuilder.append(answerText);
                    }

                    // A newline follows each answer except the last: with three answers iLetter 1
                    // and 2 are below size 3 and get a break, while 3 does not.
                    int answerSize = 0;
                    NoteMultiSelectHolder dropHolder = getItem();
                    if ((dropHolder != null) && (dropHolder.getUserAnswers() != null)) {
                        answerSize = dropHolder.getUserAnswers().size();
                    }

                    if (iLetter < answerSize) {
                        textBuilder.append("\n");
                    }
                }
            }

            ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(textBuilder);
        } else {
            ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(itemView.getContext().getString(R.string.please_select));
        }
        // Focus and input are disabled so taps open the picker instead of the keyboard.
        itemView.findViewById(R.id.answerText).setFocusable(false);
        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setInputType(InputType.TYPE_NULL);
        itemView.findViewById(R.id.answerText).setFocusableInTouchMode(false);
        itemView.findViewById(R.id.answerTextLayout).setFocusable(false);

        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoteMultiSelectHolder dropDownHolder = getItem();
                List<IntakeAnswer> answers = null;
                if (dropDownHolder != null) {
                    answers = dropDownHolder.getIntakeAnswers();
                }
                // No candidates means no picker, so the tap is ignored.
                if (answers != null) {
                    ComplexNoteListener listener = getListener();
                    if (listener != null) {
                        ComplexNoteCellHolder dropHolder = getItem();
                        Integer questionId = null;
                        if (dropHolder != null) {
                            questionId = dropHolder.getQuestionId();
                        }
                        NoteMultiSelectHolder dropDownHolder2 = getItem();
                        List<Answer> userAnswers = null;
                        if (dropDownHolder2 != null) {
                            userAnswers = dropDownHolder2.getUserAnswers();
                        }
                        // An empty list replaces a null one so the listener gets a list here.
                        if (userAnswers == null) {
                            userAnswers = new ArrayList<>();
                        }
                        // Unlike the dropdown cell, the multi-select flag is passed explicitly as
                        // true.
                        listener.intakeAnswersClicked(questionId,  userAnswers, answers, true);
                    }
                }
            }
        });

        // The hint and error state are only set when an item is bound; the field above already
        // shows the prompt otherwise.
        holder = getItem();
        if (holder != null) {
            String description = holder.getQuestionText();
            // Trims trailing colons as the other cells do; for example "Symptoms::" becomes
            // "Symptoms".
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
            ViewBindingHelper.setErrorState(itemView.findViewById(R.id.answerTextLayout), holder.isError());
        }
    }
}
