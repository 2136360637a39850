/*
 * Declares turning an appointment form's state into recurrence rule text.
 */
package app.recurrence

import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState

interface RecurrenceRuleCreator {
    fun buildRule(state: AppointmentFormViewState): String
}
