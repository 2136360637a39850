/*
 * Holds what the note preview screen shows: the cell rows, the note status, the lock button's
 * visibility and label, and the draft note content as cell items.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.model

import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder

data class ComplexNoteScreenData(
    val items: List<ComplexNoteCellHolder>,
    val status: ComplexNoteStatus,
    val lockNoteButtonVisible: Boolean,
    val lockNoteButtonText: String,
    val draftNoteContent: List<CellItem>,
)
