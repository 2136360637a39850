/*
 * Base item for the complex-note list. Each cell carries the question id it belongs to, whether
 * that question is required, and an error flag that can change. Cells not tied to a question pass
 * a null id.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

public class ComplexNoteCellHolder {
    public final Integer questionId;
    public final boolean isRequired;
    /**
     * This is the only mutable field in the base class. It starts false and changes only through
     * setError.
     */
    public boolean isError;

    public Integer getQuestionId() {
        return this.questionId;
    }

    public final boolean isError() {
        return this.isError;
    }

    public boolean isRequired() {
        return this.isRequired;
    }

    public final void setError(boolean isError) {
        this.isError = isError;
    }

    public ComplexNoteCellHolder(Integer questionId, boolean isRequired) {
        this.questionId = questionId;
        this.isRequired = isRequired;
    }
}
