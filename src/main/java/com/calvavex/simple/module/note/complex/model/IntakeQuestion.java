/*
 * Holds one intake question as Gson reads it from JSON: its id, question text, question type,
 * whether an answer is required, and the list of answers offered. Each field is public and also
 * has a plain getter and setter. None of them checks or copies what it is given, so a setter
 * stores the caller's list or value as is.
 */
package com.calvavex.simple.module.note.complex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IntakeQuestion {
    public Integer id;
    public List<IntakeAnswer> intakeAnswers;
    /**
     * The JSON key question_type fills this field, and each string converts through the
     * SerializedName tags on the enum constants.
     */
    @SerializedName("question_type")
    public IntakeQuestionType intakeQuestionType;
    public String question;
    /**
     * Because this is a primitive, it stays false when the JSON leaves it out, while id and the
     * other object fields stay null.
     */
    public boolean required;

    public final Integer getId() {
        return this.id;
    }

    public final List<IntakeAnswer> getIntakeAnswers() {
        return this.intakeAnswers;
    }

    public final IntakeQuestionType getIntakeQuestionType() {
        return this.intakeQuestionType;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final boolean getRequired() {
        return this.required;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setIntakeAnswers(List<IntakeAnswer> intakeAnswers) {
        this.intakeAnswers = intakeAnswers;
    }

    public final void setIntakeQuestionType(IntakeQuestionType intakeQuestionType) {
        this.intakeQuestionType = intakeQuestionType;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setRequired(boolean required) {
        this.required = required;
    }
}
