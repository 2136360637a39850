/*
 * Cell for a date question, keeping the question text and the date as a string, plus the id and
 * required flag held by the base.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteDateHolder extends ComplexNoteCellHolder {

    public final String date;

    public final String questionText;

    public final String getDate() {
        return this.date;
    }

    public final String getQuestionText() {
        return this.questionText;
    }

    public NoteDateHolder(Integer questionId, String questionText, String date, boolean isRequired) {
        super(questionId, isRequired);
        this.questionText = questionText;
        this.date = date;
    }

    // Default-argument constructor: bit 8 of the mask makes isRequired default to false.
    public NoteDateHolder(Integer questionId, String questionText, String date, boolean isRequired, int mask, DefaultConstructorMarker marker) {
        // With mask 8 and isRequired true, false reaches the main constructor. With mask 0,
        // isRequired passes through as given. No other mask bit is tested.
        this(questionId, questionText, date, (mask & 8) != 0 ? false : isRequired);
    }
}
