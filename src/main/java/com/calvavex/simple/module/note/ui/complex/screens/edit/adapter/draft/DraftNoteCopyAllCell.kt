package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.draft

import app.binding.ItemDraftNotePreviewCopyAllBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.tabs.DraftAiNotePreviewFragment

/**
 * Single-item cell for the "Copy All" header shown at position 1 of the draft note preview adapter.
 */
class DraftNoteCopyAllCell(binding: ItemDraftNotePreviewCopyAllBinding) :
    BindingCell<ItemDraftNotePreviewCopyAllBinding, Unit, DraftAiNotePreviewFragment.DraftNotePreviewInteractionListener>(binding) {

    /**
     * The listener is read when the click happens, not at bind time, so a null listener makes the
     * click a no-op.
     */
    override fun syncWithItem(dataItem: Unit) {
        binding.sectionAction.setOnClickListener {
            listener?.onCopyAllClicked()
        }
    }
}
