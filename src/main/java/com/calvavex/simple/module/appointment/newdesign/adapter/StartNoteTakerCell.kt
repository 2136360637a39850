/*
 * Makes the whole note-taker button row clickable and forwards taps to the appointment listener.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import com.calvavex.simple.adapter.base.BindingCell

import kotlin.random.Random

import app.binding.StartNotetakerButtonBinding

class StartNoteTakerCell(
    binding: StartNotetakerButtonBinding
) : BindingCell<StartNotetakerButtonBinding, StartNoteTakerCell.NoteTakerCellHolder, AppointmentListener>(
    binding = binding
) {

    override fun syncWithItem(dataItem: NoteTakerCellHolder) {
        // The click handler is attached again on every bind, and if no listener is set, taps do
        // nothing.
        binding.root.setOnClickListener {
            listener?.onStartAiNoteTakerClicked()
        }
    }

    class NoteTakerCellHolder(
        override val id: Int = Random.nextInt()
    ): CellItem
}
