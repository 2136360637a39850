/*
 * Title cell holding display text and a question id, always passed to the base as not required.
 */
package com.calvavex.simple.module.note.complex.model.adapter;

public final class NoteTittleHolder extends ComplexNoteCellHolder {

    public final String text;

    public final String getText() {
        return this.text;
    }

    public NoteTittleHolder(Integer questionId, String text) {
        super(questionId, false);
        this.text = text;
    }
}
