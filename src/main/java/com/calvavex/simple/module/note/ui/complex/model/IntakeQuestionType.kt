/*
 * Lists the intake question kinds that Gson can read. Each constant's serialized name and its
 * value are the same as the constant's own name, so a question_type string maps to exactly one
 * constant.
 */
package com.calvavex.simple.module.note.ui.complex.model

import com.google.gson.annotations.SerializedName

/**
 * Gson's enum handling leaves the field null when a JSON string matches none of these names.
 */
enum class IntakeQuestionType(val value: String) {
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
    SHORT_ANSWER("SHORT_ANSWER"),

    @SerializedName("GROUP")
    GROUP("GROUP")
}
