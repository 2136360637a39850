/*
 * Lists manual reminder options for one appointment and sends the chosen ones. onCreate hands the
 * appointment id and reminder payload from its bundle to the presenter. The presenter maps the
 * payload to view states and calls back into showReminders and setSubmitEnabled, and each checked
 * option triggers another submit check. A successful send, a failed send, a confirmed discard and
 * the error dialog all end in close, which reopens the appointment and finishes this activity.
 */
package com.calvavex.simple.module.appointmentreminders

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManualRemindersBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.appointmentreminders.model.ManualReminderItemViewState
import com.calvavex.simple.module.appointmentreminders.view.ManualReminderCell
import appointment.AppointmentArgs

class AppointmentManualRemindersActivity : SimplePresenterActivity<AppointmentManualRemindersPresenter.AppointmentManualRemindersScreen,
        AppointmentManualRemindersPresenter, AppointmentManualRemindersBundle, ManualRemindersBinding>(),
    AppointmentManualRemindersPresenter.AppointmentManualRemindersScreen {

    private val adapter: CellAdapter<ManualReminderItemViewState> by lazy { CellAdapter<ManualReminderItemViewState>(this) }
    /**
     * Each check change asks the presenter to re-evaluate, so the send button tracks whether any
     * reminder has a selected option.
     */
    private val cellCheckListener = object : ManualReminderCell.ManualReminderCellListener {
        override fun onOptionChecked() {
            presenter.updateSubmitEnabled()
        }
    }

    override fun buildPresenter(): AppointmentManualRemindersPresenter =
        AppointmentManualRemindersPresenter(kodein)

    override fun createBinding(): ManualRemindersBinding =
        ManualRemindersBinding.inflate(layoutInflater)

    override fun setSubmitEnabled(isValid: Boolean) {
        binding.sendButton.isEnabled = isValid
    }

    /**
     * Opens the appointment this screen was started for, using the presenter's id, then finishes
     * so this screen does not stay on the back stack.
     */
    override fun close() {
        router.openAppointment(
            AppointmentArgs(presenter.appointmentId),
            true
        )
        finish()
    }

    /**
     * Items are appended to the adapter's list and the whole list is redrawn.
     */
    override fun showReminders(reminders: List<ManualReminderItemViewState>) {
        adapter.items.addAll(reminders)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when the activity was started without its bundle; the later
        // reads still use ?. and fall back to 0L or null.
        checkNotNull(args())
        // The id must be set before any send, since onSendRemindersClicked posts to it.
        presenter.appointmentId = args()?.appointmentId ?: 0L
        presenter.loadReminders(args()?.remindersPayload)
        binding.apply {
            // Only an explicit true picks the created label; false or a missing bundle picks the
            // edited one.
            if (args()?.isNewAppointment == true) {
                remindersLabel.text = getString(R.string.manual_appointment_created_reminder_label)
            } else {
                remindersLabel.text = getString(R.string.manual_appointment_edited_reminder_label)
            }
            sendButton.setOnClickListener {
                presenter.onSendRemindersClicked()
            }
            setSupportActionBar(toolbar)
            setActionBarTitle(getString(R.string.send_appointment_reminder))
        }

        // Back navigation does not close directly: it goes through the presenter to the discard
        // dialog.
        binding.toolbar.setNavigationOnClickListener {
            presenter.requestDiscard()
        }

        adapter.apply {
            // Binds ManualReminderItemViewState items to ManualReminderCell and gives every cell
            // the listener that rechecks the send button.
            registerCell(
                ManualReminderItemViewState::class.java,
                ManualReminderCell::class.java,
                cellCheckListener
            )
        }
        binding.remindersOptionsList.apply {
            layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    this@AppointmentManualRemindersActivity,
                    RecyclerView.VERTICAL,
                    false
                )
            adapter = this@AppointmentManualRemindersActivity.adapter
        }
        // The warning, if any, is shown after the list is set up; the dialog cannot be cancelled,
        // so only OK removes it.
        args()?.warning?.let { showWarning(it) }
    }

    /**
     * Any dismissal, by OK or otherwise, closes the screen, so the user leaves after an error.
     */
    override fun showError(message: String) {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setTitle(R.string.error)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }.setOnDismissListener {
                close()
            }
            .show()
    }

    private fun showWarning(warning: String) {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setMessage(warning)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
            .show()
    }


    /**
     * Discarding closes the screen, while Cancel only dismisses the dialog and leaves the
     * reminders as they are.
     */
    override fun showDiscardDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setMessage(R.string.cancel_appointment_reminder_sending_message)
            .setPositiveButton(R.string.discard_reminder) { dialog, _ ->
                dialog.dismiss()
                close()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
