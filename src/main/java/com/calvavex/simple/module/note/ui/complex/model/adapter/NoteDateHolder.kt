/*
 * Immutable date-question cell holder; date may be null and isRequired defaults to false.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

data class NoteDateHolder(
    override val questionId: Int?,
    val questionText: String,
    val date: String?,
    override val isRequired: Boolean = false
) : ComplexNoteCellHolder(questionId, isRequired)
