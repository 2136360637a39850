/*
 * Cell for a single-select question. It pairs the offered options in intakeAnswers with the chosen
 * ones in userAnswers, next to the question text and the base id and required flag. Both lists are
 * kept by reference, and none of this code limits userAnswers to one entry.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

import com.calvavex.simple.module.note.complex.model.Answer;
import com.calvavex.simple.module.note.complex.model.IntakeAnswer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class NoteSingleSelectHolder extends ComplexNoteCellHolder {

    /**
     * The reference is final, but the contents of the list are shared with the caller and can
     * still change.
     */
    public final List<IntakeAnswer> intakeAnswers;

    public final String questionText;

    public final List<Answer> userAnswers;

    public final List<IntakeAnswer> getIntakeAnswers() {
        return this.intakeAnswers;
    }

    public final String getQuestionText() {
        return this.questionText;
    }

    public final List<Answer> getUserAnswers() {
        return this.userAnswers;
    }

    public NoteSingleSelectHolder(Integer questionId, String questionText, List<Answer> userAnswers, List<IntakeAnswer> intakeAnswers, boolean isRequired) {
        super(questionId, isRequired);
        this.questionText = questionText;
        this.userAnswers = userAnswers;
        this.intakeAnswers = intakeAnswers;
    }

    // Default-argument constructor: bit 16 of the mask makes isRequired default to false.
    public NoteSingleSelectHolder(Integer questionId, String questionText, List userAnswers, List intakeAnswers, boolean isRequired, int mask, DefaultConstructorMarker marker) {
        // With mask 16, isRequired becomes false, and any mask without that bit keeps it. The raw
        // lists pass unchecked into the typed constructor.
        this(questionId, questionText, userAnswers, intakeAnswers, (mask & 16) != 0 ? false : isRequired);
    }
}
