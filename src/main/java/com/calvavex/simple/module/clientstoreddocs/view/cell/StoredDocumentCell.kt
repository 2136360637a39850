/*
 * Binds a StoredDocument to a swipeable list row. The title shows the document name, and tapping
 * the row body reports the item. Two actions revealed by swiping, coloured red and steel, close
 * the swipe and then report delete or rename. All callbacks go through the Delegate set as the
 * cell's listener.
 */
package com.calvavex.simple.module.clientstoreddocs.view.cell

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.StoredDocItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument

@Layout(R.layout.stored_document_cell)
class StoredDocumentCell(view: View) : Cell<StoredDocument, StoredDocumentCell.Delegate>(view) {

    private val binding: StoredDocItemBinding = StoredDocItemBinding.bind(view)

    class Delegate(
        val onItemPressed: (StoredDocument) -> Any,
        val onDeletePressed: (StoredDocument) -> Any,
        val onRenamePressed: (StoredDocument) -> Any
    ) : Cell.Listener

    /**
     * With no item nothing is bound and Unit is returned. Each sync replaces the click listeners,
     * so they capture the current item rather than one from an earlier binding.
     */
    override fun syncUiWithItem() = item?.let { item -> with(binding) {
        swipe.setSwipeEnabled(true)

        title.text = item.name

        contentHolder.setOnClickListener {
            listener?.onItemPressed(item)
        }

        deleteAction.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.red))
        deleteAction.setOnClickListener {
            // Closing first keeps the row from staying open on its action buttons once the
            // delegate handles the press.
            swipe.close(true)
            listener?.onDeletePressed(item)
        }

        renameAction.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.steel))
        renameAction.setOnClickListener {
            swipe.close(true)
            listener?.onRenamePressed(item)
        }
    } } ?: Unit
}
