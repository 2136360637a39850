/*
 * Callbacks that the note preview cells are typed against, on top of Cell.Listener. The cells in
 * this package use it only as their listener type and call none of its methods.
 */
package com.calvavex.simple.module.note.complex.preview.adapter;

import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.IntakeAnswer;

import java.util.List;

public interface ComplexNoteListener extends Cell.Listener {

    void loadPreviousClicked();

    void templatesClicked(Long templateItemId);

    void dateClicked(Integer questionId, String date);

    /**
     * isSimpleList travels with both the user's answers and the intake options for the same
     * question.
     */
    void intakeAnswersClicked(Integer questionId, List<Answer> userAnswers, List<IntakeAnswer> intakeAnswers,
                              boolean isSimpleList);
}
