package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.draft

import app.binding.DraftNoteAiWarningBinding
import com.calvavex.simple.adapter.base.BindingCell

/**
 * Single-item cell for the AI-generation warning banner shown at position 0 of the draft note preview adapter.
 */
class DraftNoteAiWarningBannerCell(binding: DraftNoteAiWarningBinding) :
    BindingCell<DraftNoteAiWarningBinding, Unit, BindingCell.CellListener>(binding) {

    /**
     * The banner is static and takes no data, so syncing does nothing; the adapter never calls
     * this for position 0 anyway.
     */
    override fun syncWithItem(dataItem: Unit) = Unit
}
