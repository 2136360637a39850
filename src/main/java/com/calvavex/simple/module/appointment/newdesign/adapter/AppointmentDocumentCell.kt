/*
 * Shows the documents row with a pluralized file count and calls onDocumentsClicked on tap. The
 * @Layout annotation names this cell's layout resource.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import app.binding.AppointmentDocumentItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.Layout
import kotlin.random.Random

@Layout(R.layout.item_appointment_details_documents)
class AppointmentDocumentCell(binding: AppointmentDocumentItemBinding) :
    BindingCell<AppointmentDocumentItemBinding, AppointmentDocumentCell.DocumentHolder, AppointmentListener>(binding) {

    override fun syncWithItem(dataItem: DocumentHolder) {
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so a count of 1 selects the singular form with 1 filled in.
        binding.title.text = itemView.resources.getQuantityString(R.plurals.files, dataItem.count, dataItem.count)
        itemView.setOnClickListener {
            listener?.onDocumentsClicked()
        }
    }

    /**
     * The id defaults to a random number, so equal counts still give different holders.
     */
    data class DocumentHolder(val count: Int, override val id: Int = Random.nextInt()) : CellItem
}
