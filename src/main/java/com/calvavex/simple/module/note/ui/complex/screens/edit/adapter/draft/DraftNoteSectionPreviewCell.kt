/*
 * Fills a section cell from a DraftNoteSectionHolder and sends taps on its copy button to the
 * fragment's listener with that section's id.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.draft

import app.binding.DraftSectionPreviewBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteSectionHolder
import com.calvavex.simple.module.note.ui.complex.screens.edit.tabs.DraftAiNotePreviewFragment

/**
 * Cell for a single draft note section header + body text with a copy-section action.
 */
class DraftNoteSectionPreviewCell(binding: DraftSectionPreviewBinding) :
    BindingCell<DraftSectionPreviewBinding, DraftNoteSectionHolder, DraftAiNotePreviewFragment.DraftNotePreviewInteractionListener>(binding) {

    override fun syncWithItem(dataItem: DraftNoteSectionHolder) {
        binding.title.setText(dataItem.sectionHeaderText)
        binding.body.setText(dataItem.sectionBodyText)
        // The id is captured at bind time, so a recycled cell reports the section it was last
        // bound to; a null listener at click time ignores the tap.
        binding.action.setOnClickListener { listener?.onSectionCopyClicked(dataItem.id) }
    }
}
