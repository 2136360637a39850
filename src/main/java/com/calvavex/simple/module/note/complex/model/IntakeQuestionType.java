/*
 * Lists the kinds of intake question. Gson matches each JSON string to the constant whose
 * SerializedName tag carries the same spelling, and an unknown string yields null under Gson's
 * enum handling.
 */
package com.calvavex.simple.module.note.complex.model;

import com.google.gson.annotations.SerializedName;

public enum IntakeQuestionType {
    @SerializedName("SINGLE_SELECT")
    SINGLE_SELECT("SINGLE_SELECT"),
    @SerializedName("MULTI_SELECT")
    MULTI_SELECT("MULTI_SELECT"),
    @SerializedName("FREE_TEXT")
    FREE_TEXT("FREE_TEXT"),
    @SerializedName("TEXT_FIELDS")
    TEXT_FIELDS("TEXT_FIELDS"),
    @SerializedName("DATE")
    DATE("DATE"),
    @SerializedName("SECTION_BREAK")
    SECTION_BREAK("SECTION_BREAK"),
    @SerializedName("SECTION_HEADER")
    SECTION_HEADER("SECTION_HEADER"),
    @SerializedName("PARAGRAPH_TEXT")
    PARAGRAPH_TEXT("PARAGRAPH_TEXT"),
    @SerializedName("DROPDOWN")
    DROPDOWN("DROPDOWN"),
    @SerializedName("SHORT_ANSWER")
    SHORT_ANSWER("SHORT_ANSWER");
    
    /**
     * For every constant this text is spelled the same as the constant's name, so getValue() and
     * name() return the same string.
     */
    public final String value;

    public final String getValue() {
        return this.value;
    }

    private IntakeQuestionType(String value) {
        this.value = value;
    }
}
