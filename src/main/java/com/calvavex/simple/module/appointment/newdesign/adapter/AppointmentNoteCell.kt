/*
 * Shows one note row with its title, date, icon and an optional draft label, and reports a tap
 * with the note's id.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import android.view.View
import app.binding.AppointmentDetailsNoteItemBinding
import com.calvavex.simple.adapter.base.BindingCell

internal class AppointmentNoteCell(binding: AppointmentDetailsNoteItemBinding) :
    BindingCell<AppointmentDetailsNoteItemBinding, AppointmentNoteCell.AppointmentNoteHolder, AppointmentListener>(binding) {

    override fun syncWithItem(dataItem: AppointmentNoteHolder) {
        binding.title.text = dataItem.title
        binding.date.text = dataItem.date
        binding.image.setImageResource(dataItem.imageResId)
        // GONE rather than INVISIBLE, so a hidden label takes no space in the row.
        binding.draftNoteStatusLabel.root.visibility =
            if (dataItem.shouldShowDraftNoteLabel) View.VISIBLE else View.GONE
        // The handler is replaced on every sync, so a reused view reports the note it now shows.
        // Taps do nothing while no listener is set.
        binding.root.setOnClickListener { listener?.noteClicked(dataItem.noteId) }
    }

    /**
     * The id defaults to noteId, so the same note keeps its identity when the list is rebuilt.
     */
    data class AppointmentNoteHolder(
        val noteId: Int,
        val title: String,
        val date: String,
        val imageResId: Int,
        val shouldShowDraftNoteLabel: Boolean,
        override val id: Int = noteId
    ) : CellItem
}
