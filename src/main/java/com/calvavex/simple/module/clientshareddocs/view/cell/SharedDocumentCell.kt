/*
 * Binds a SharedDocumentViewState to a swipeable row. The title is the document name, and the
 * subtitle joins the status text from statusName with the update date. A delete action revealed by
 * swiping closes the row and hands the item to the Delegate.
 */
package com.calvavex.simple.module.clientshareddocs.view.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import app.binding.SharedDocItemBinding
import app.extensions.capitalize

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientform.util.initialsOf
import com.calvavex.simple.module.clientshareddocs.model.SharedDocument
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentViewState
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.util.extentions.formatDate

@Layout(R.layout.shared_document_cell)
class SharedDocumentCell (view: View) : Cell<SharedDocumentViewState, SharedDocumentCell.Delegate>(view) {

    private val binding = SharedDocItemBinding.bind(view)

    private fun statusName(model: SharedDocumentViewState, context: Context): String = with(model) {
        // Splits the name on spaces and passes the first word and, when there are two or more
        // words, the last word to initialsOf; for "Ann Marie Lee" these are "Ann" and "Lee". A
        // null name gives "".
        val initials = recipientName?.split(" ")?.let { nameWords ->
            initialsOf(nameWords.first(),
                if (nameWords.size > 1) nameWords.last() else null
            )
        } ?: ""

        // A sent request reads "to" the initials and every other status reads "by"; with no
        // initials the suffix is empty.
        val by = when {
            initials.isNullOrEmpty() -> ""
            statusValue == SharedDocument.DocumentRequestStatus.sent -> context.getString(R.string.to_initials,
                initials
            )
            else -> context.getString(R.string.by_initials, initials)
        }

        // A completed consent document gets the downloaded or the signed prefix. Every other case
        // shows the capitalized status name and the suffix, so viewed becomes "Viewed" followed by
        // the by text.
        return@with when {
            group == IntakeDocumentViewState.DocumentType.ConsentDocuments && statusValue ==
                    SharedDocument.DocumentRequestStatus.completed ->
                context.getString(
                    when {
                        isDownloaded -> R.string.downloaded_prefix
                        else -> R.string.signed_prefix
                    }, by)
            else -> "${statusValue?.name?.capitalize()} $by"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun syncUiWithItem() {
        item?.apply {
            // Completed requests cannot be swiped, so their delete action cannot be reached.
            binding.swipeLayout.isSwipeEnabled = statusValue != SharedDocument.DocumentRequestStatus.completed
            binding.titleText.text = documentName
            itemView.context?.let {
                // A null updatedAt puts the literal text null at the end of the subtitle.
                binding.subtitleText.text = "${statusName(this, it)} ${updatedAt?.formatDate("'on' MMM dd, yyyy")}"
            }
            binding.deleteActionText.setText(R.string.shared_doc_delete)
            binding.deleteActionText.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.progressbar_very_weak))
            // Closes the swipe layout before it notifies, then passes the whole view state to the
            // delegate's callback.
            binding.deleteActionText.setOnClickListener {
                binding.swipeLayout.close(true)
                listener?.onDeletePressed?.invoke(this)
            }
        }
    }

    class Delegate (val onDeletePressed:(SharedDocumentViewState) -> Any) : Listener
}
