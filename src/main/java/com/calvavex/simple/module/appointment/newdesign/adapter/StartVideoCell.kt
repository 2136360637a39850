/*
 * Shows an appointment's video section in one of two states, chosen by whether the telehealth app
 * is installed, and wires a share button in both. Each state hides one button, shows the other,
 * and sends that button's click to the listener.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.calvavex.simple.adapter.base.BindingCell

import kotlin.random.Random

import app.binding.AppointmentVideoDetailsBinding

class StartVideoCell(
    binding: AppointmentVideoDetailsBinding
) : BindingCell<AppointmentVideoDetailsBinding, StartVideoCell.StartVideoHolder, AppointmentListener>(
    binding = binding
) {

    override fun syncWithItem(dataItem: StartVideoHolder) {

        // Each branch sets the visibility of both buttons, so rebinding with the flag flipped
        // fully switches the state.
        if (dataItem.isTelehealthInstalled) {
            showOpenVideoAppState(binding)
        } else {
            showInstallTelehealthState(binding)
        }

        setupShareButton(binding)
    }

    private fun setupShareButton(itemView: AppointmentVideoDetailsBinding) {
        // Passes the clicked view to the listener along with the copy-link request.
        itemView.shareButton.setOnClickListener { listener?.onShowCopyLinkAlertClicked(it) }
    }

    private fun showInstallTelehealthState(itemView: AppointmentVideoDetailsBinding) {
        with(itemView) {
            startVideoButton.isGone = true
            downloadButton.isVisible = true

            downloadButton.setOnClickListener { listener?.onInstallTelehealthClicked() }
        }
    }

    private fun showOpenVideoAppState(itemView: AppointmentVideoDetailsBinding) {
        with(itemView) {
            downloadButton.isGone = true
            startVideoButton.isVisible = true

            startVideoButton.setOnClickListener { listener?.onStartVideoClicked() }
        }
    }

    class StartVideoHolder(
        val isTelehealthInstalled: Boolean,
        override val id: Int = Random.nextInt()
    ) : CellItem
}
