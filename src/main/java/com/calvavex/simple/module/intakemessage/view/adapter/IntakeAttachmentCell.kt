/*
 * A list cell that shows the title of an IntakeDocumentViewState in the attachment row.
 */
package com.calvavex.simple.module.intakemessage.view.adapter

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import app.binding.EmailDocumentTitleBinding

@Layout(R.layout.layout_intake_attachment_item)
class IntakeAttachmentCell(
    val view: View
) :
    Cell<IntakeDocumentViewState, Cell.Listener>(view) {

    /**
     * Bound once at construction, so every sync reuses these view references.
     */
    private val binding: EmailDocumentTitleBinding = EmailDocumentTitleBinding.bind(view)

    /**
     * With no item, the title is set to null, which shows as empty text.
     */
    override fun syncUiWithItem() {
        binding.documentTitle.text = item?.title
    }
}
