package com.calvavex.simple.module.note.ui.complex.model.adapter

/**
 * Header cell with text; forwards its id, required always false.
 */
class NoteSectionHeaderHolder(questionId: Int?, val text: String) : ComplexNoteCellHolder(questionId, false)
