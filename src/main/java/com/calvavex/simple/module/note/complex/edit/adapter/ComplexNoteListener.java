/*
 * Callback contract for complex-note rows, extending the base cell listener with intake-answer,
 * template and load-previous click events.
 */
package com.calvavex.simple.module.note.complex.edit.adapter;

import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.IntakeAnswer;

import java.util.List;

public interface ComplexNoteListener extends Cell.Listener {
    /**
     * isMultiSelect tells the handler whether more than one answer may be picked.
     */
    void intakeAnswersClicked(Integer questionId, List<Answer> userAnswers, List<IntakeAnswer> intakeAnswers, boolean isMultiSelect);
    void templatesClicked(Long intakeAnswerId);
    void loadPreviousClicked();
}
