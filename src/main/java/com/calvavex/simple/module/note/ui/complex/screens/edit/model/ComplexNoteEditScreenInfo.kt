/*
 * Bundles one immutable state of the note edit screen; as a data class, two snapshots with equal
 * lists and flags compare equal.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.model

import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder

data class ComplexNoteEditScreenInfo(
    val items: List<ComplexNoteCellHolder>,
    val draftNoteItems: List<CellItem>,
    val showSpecialSymbolsPanel: Boolean,
    val isDraftNoteAvailable: Boolean
)
