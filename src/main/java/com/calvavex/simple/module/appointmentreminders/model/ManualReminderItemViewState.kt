package com.calvavex.simple.module.appointmentreminders.model

import com.calvavex.simple.model.ReminderOption
import com.calvavex.simple.model.realm.Client

/**
 * Represents a row in the "Manual Reminder" list.
 */
class ManualReminderItemViewState(
        val client: Client,
        val options: List<ReminderOption>
) {
    /**
     * Indicates if the client or the contact is associated with the appointment.
     */
    var isAppointmentClient: Boolean = false

    /**
     * Contains the options selected by the user on each item, so we can restore
     * each item's state when it is binded.
     */
    var selectedOption: MutableList<ReminderOption> = mutableListOf()
}
