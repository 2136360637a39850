/*
 * Declares the parser that turns recurrence rule strings, which may be null, into one
 * RecurringInfo holding a termination type, an occurrence count, an optional end time and the
 * form's repeat setting.
 */
package app.recurring

import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo

interface RecurringInfoParser {

    fun parseRecurringInfo(rules: List<String>?): RecurringInfo

    data class RecurringInfo(
        val terminationType: RecurringAppointment.TerminationType?,
        val appointmentCount: Int,
        val terminationTime: Long?, // nullable
        val repeatingInfo: AppointmentFormRepeatingInfo
    )
}
