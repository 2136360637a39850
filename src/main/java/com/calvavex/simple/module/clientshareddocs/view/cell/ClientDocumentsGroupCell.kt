/*
 * Binds a ClientDocumentsGroupHolder to its group row. The row shows the recipient name and an
 * optional status line, and it passes each tap with its recipient id to the Delegate.
 */
package com.calvavex.simple.module.clientshareddocs.view.cell

import android.annotation.SuppressLint
import android.view.View

import androidx.core.content.ContextCompat

import app.binding.ClientDocumentsGroupBinding

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientshareddocs.model.ClientDocumentsGroupHolder

@Layout(R.layout.item_client_documents_group)
class ClientDocumentsGroupCell(view: View) :
        Cell<ClientDocumentsGroupHolder, ClientDocumentsGroupCell.Delegate>(view) {

    private val binding = ClientDocumentsGroupBinding.bind(view)

    @SuppressLint("SetTextI18n")
    override fun syncUiWithItem() {
        item?.apply {
            binding.clientName.text = recipientName
            // An empty status string hides the status line entirely; any other text is shown.
            if (documentsStatus.isEmpty()) {
                binding.pendingDocuments.visibility = View.GONE
            } else {
                binding.pendingDocuments.visibility = View.VISIBLE
                binding.pendingDocuments.text = documentsStatus
                // The badge flag only chooses the text color: the orange accent when it is set,
                // the header color otherwise.
                if (isBadgeVisible) {
                    binding.pendingDocuments.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.design2_orange_accent
                        )
                    )
                } else {
                    binding.pendingDocuments.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.design2_header
                        )
                    )
                }
            }

            // The click listener is set again on every bind, so a recycled row reports the
            // recipient of its current item; a null recipientId is passed on unchanged.
            itemView.setOnClickListener {
                listener?.onClientDocumentsPressed(recipientId)
            }
        }
    }

    /**
     * Receives the recipient id of the tapped row, which may be null.
     */
    interface Delegate : Cell.Listener {
        fun onClientDocumentsPressed(recipientId: Int?)
    }

}
