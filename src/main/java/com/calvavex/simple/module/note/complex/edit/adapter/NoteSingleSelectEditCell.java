/*
 * Binds a single-choice question row. It looks up the text of the first saved answer among the
 * offered options and shows that text, or a placeholder, in a read-only field. On tap it hands the
 * question id, the saved answers and the options to the listener. It then builds the hint from the
 * question text with trailing colons removed, adds a required marker when needed, and applies the
 * error state. The item is read through getItem on each use, so the click handler sees whatever
 * item is bound when it is tapped.
 */
package com.calvavex.simple.module.note.complex.edit.adapter;

import android.text.InputType;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;
import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.IntakeAnswer;
import com.calvavex.simple.module.note.complex.model.adapter.ComplexNoteCellHolder;
import com.calvavex.simple.module.note.complex.model.adapter.NoteSingleSelectHolder;
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener;

import core.android.ui.view.extension.ViewBindingHelper;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.item_edit_complex_note_dropdown)
public final class NoteSingleSelectEditCell extends Cell<NoteSingleSelectHolder, ComplexNoteListener> {
    public NoteSingleSelectEditCell(View itemView) {
        super(itemView);
    }

    @Override
    public void syncUiWithItem() {
        // Stays null unless the first saved answer's id matches an option id; for example, saved
        // answer id 3 against options 1, 2 and 3 picks the text of option 3.
        String answerText = null;
        NoteSingleSelectHolder item = getItem();
        if (item != null && item.getUserAnswers() != null && ! item.getUserAnswers().isEmpty()) {
            Answer firstAnswer = item.getUserAnswers().get(0);
            Number answerId = firstAnswer != null ? firstAnswer.getAnswerId() : null;
            if (answerId != null) {
                int selectedAnswerId = answerId.intValue();

                Iterable<IntakeAnswer> intakeAnswers = item.getIntakeAnswers();
                if (intakeAnswers != null) {
                    for (IntakeAnswer intakeAnswer : intakeAnswers) {
                        Integer id = intakeAnswer.getId();
                        // Options with a null id are skipped, and the first match wins, so a
                        // duplicate id later in the list is ignored.
                        if ((id != null && id == selectedAnswerId)) {
                            answerText = intakeAnswer.getText();
                            break;
                        }
                    }
                }
            }
        }

        // A missing match, or text made only of whitespace, shows the please-select placeholder
        // instead.
        if (answerText == null || isBlank(answerText)) {
            ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(itemView.getContext().getString(R.string.please_select));
        } else {
            ((TextInputEditText) itemView.findViewById(R.id.answerText)).setText(answerText);
        }

        // Prevent editText from being editable
        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setFocusable(false);
        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setInputType(InputType.TYPE_NULL);
        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setFocusableInTouchMode(false);
        ((TextInputLayout) itemView.findViewById(R.id.answerTextLayout)).setFocusable(false);
        ((TextInputEditText) itemView.findViewById(R.id.answerText)).setOnClickListener((View v) -> {
            // The item is fetched again at tap time rather than captured at bind time; a missing
            // answer list is sent as a new empty list.
            NoteSingleSelectHolder holder = getItem();
            if (holder != null && holder.getIntakeAnswers() != null) {
                List<IntakeAnswer> intakeAnswers = holder.getIntakeAnswers();
                ComplexNoteListener listener = getListener();
                if (listener != null) {
                    ComplexNoteCellHolder item1 = getItem();
                    Integer questionId = item1 != null ? item1.getQuestionId() : null;
                    NoteSingleSelectHolder holder1 = getItem();
                    List<Answer> userAnswers = holder1 != null && holder1.getUserAnswers() != null ? holder1.getUserAnswers() :
                            new ArrayList<>();
                    // Mask 8 leaves the fourth argument at its default value
                    ComplexNoteListener.DefaultImpls.intakeAnswersClicked$default(listener, questionId, userAnswers,
                            intakeAnswers, false, 8, null);
                }
            }

        });

        // Update unique elements of the view
        NoteSingleSelectHolder complexNoteCellHolder = getItem();
        // With no item, the hint and error state are left as an earlier binding set them.
        if (complexNoteCellHolder == null) {
            return;
        }
        String questionText = complexNoteCellHolder.getQuestionText();

        // Drop trailing colons from the question text
        int colonIndex = questionText.length() - 1;
        // Stays empty when the text is empty or made only of colons; for example "Pain level::"
        // becomes "Pain level", and colons inside the text are kept.
        String hint = "";
        while (colonIndex >= 0) {
            if (questionText.charAt(colonIndex) != ':') {
                hint = questionText.substring(0, colonIndex + 1);
                break;
            }

            colonIndex--;
        }
        // The required marker is added after the colons are stripped, so it ends the hint.
        if (complexNoteCellHolder.isRequired()) {
            hint += itemView.getContext().getString(R.string.required);
        }
        ((AppCompatTextView) itemView.findViewById(R.id.multilineHintView)).setText(hint);
        // Reflect the error state on the answer layout
        ViewBindingHelper.setError((TextInputLayout) itemView.findViewById(R.id.answerTextLayout), complexNoteCellHolder.isError());
    }

    /**
     * Treats Unicode space characters as blank as well as Java whitespace; empty text counts as
     * blank because the loop finds nothing to reject.
     */
    private static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }
}
