/*
 * Extends Cell.Listener with callbacks for the note preview: date, intake-answer, template,
 * load-previous and pasted-answer actions, most keyed by a nullable item id; isMultiSelect
 * defaults to false so single-select callers may omit it.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.adapter

import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.module.note.ui.complex.model.Answer
import com.calvavex.simple.module.note.ui.complex.model.IntakeAnswer

interface ComplexNoteListener : Cell.Listener {

    fun dateClicked(
        itemId: Int?,
        dateStr: String?
    )

    fun intakeAnswersClicked(
        itemId: Int?,
        userAnswers: List<Answer>,
        intakeAnswers: List<IntakeAnswer>,
        isMultiSelect: Boolean = false
    )

    fun templatesClicked(currentTemplateId: Long?)

    fun loadPreviousClicked()

    fun onAnswerPasted(itemId: Int)
}
