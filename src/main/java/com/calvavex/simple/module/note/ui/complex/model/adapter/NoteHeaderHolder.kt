/*
 * Header cell holder with no question id and never required; both display flags are mutable.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

data class NoteHeaderHolder(
    val title: String?,
    val id: Long?,
    var showLoadPrevious: Boolean = true,
    var showTemplateChooser: Boolean = false
) : ComplexNoteCellHolder(null, false)
