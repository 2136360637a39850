/*
 * Cell for a free-text question, holding the user's answer and the question text along with the
 * base id and required flag.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

import com.calvavex.simple.module.note.complex.model.UserAnswer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteLongAnswerHolder extends ComplexNoteCellHolder {
    /**
     * Unlike most holders, the answer and the text are not final. The same cell can take a new
     * answer or text through the setters without being rebuilt.
     */
    public UserAnswer userAnswer;

    public String questionText;

    public final UserAnswer getUserAnswer() {
        return this.userAnswer;
    }

    public final String getQuestionText() {
        return this.questionText;
    }

    public final void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public final void setUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    public NoteLongAnswerHolder(Integer questionId, UserAnswer userAnswer, String questionText, boolean isRequired) {
        super(questionId, isRequired);
        this.userAnswer = userAnswer;
        this.questionText = questionText;
    }

    // Default-argument constructor: bit 8 of the mask makes isRequired default to false.
    public NoteLongAnswerHolder(Integer questionId, UserAnswer userAnswer, String questionText, boolean isRequired, int mask, DefaultConstructorMarker marker) {
        // With mask 8, isRequired becomes false even if true was passed. Any mask without bit 8
        // keeps the given value.
        this(questionId, userAnswer, questionText, (mask & 8) != 0 ? false : isRequired);
    }
}
