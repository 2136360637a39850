/*
 * Fills an appointment header layout from either a stored appointment or a bare appointment
 * request. updateLabels sets the title, requester, date, office, CPT code and recurrence rows and
 * tints two color bars from the status helper. bindAppointment fills only the title, date and
 * requester and hides the rest. Each row's visibility is set on every call in both methods, so a
 * header rebound from one source to another keeps no rows from its earlier binding.
 */
package com.calvavex.simple.module.appointment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.AppointmentHeaderBinding
import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.appointment.appointmentDate
import com.calvavex.simple.model.appointment.isNonClientAppointment
import com.calvavex.simple.model.realm.Appointment
import java.util.Date
import kotlin.jvm.JvmOverloads
import recurrence.RecurrenceDescriber

class AppointmentHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToParent true adds the layout's views as children of this LinearLayout,
     * so the header needs no further setup before it is bound.
     */
    private val binding: AppointmentHeaderBinding = AppointmentHeaderBinding.inflate(
        LayoutInflater.from(context), this,
        true
    )

    fun updateLabels(
        appointment: Appointment,
        dao: DataAccessProvider,
        appointmentInfoHelper: AppointmentStatusHelper,
        recurringAppointmentManager: RecurrenceDescriber,
        requestedBy: String?
    ) {

        if (appointment.isNonClientAppointment()) {
            binding.clientNameText.text = appointment.title
        } else {
            binding.clientNameText.text = appointment.title
        }

        if (requestedBy != null) {
            binding.requestedByText.text = requestedBy
            binding.requestedByText.visibility = View.VISIBLE
        } else {
            binding.requestedByText.visibility = View.GONE
        }

        val appointmentDate = appointment.appointmentDate(true)
        binding.dateText.text = appointmentDate

        // A null officeId is looked up as 0, and whenever the lookup returns null the location row
        // is hidden rather than left with old text.
        val location = dao.officeDao().findById(appointment.officeId ?: 0)
        if (location != null) {
            binding.locationText.text = location.displayName
            binding.locationText.visibility = View.VISIBLE
        } else {
            binding.locationText.visibility = View.GONE
        }

        if (appointment.cpt_codes.isNotEmpty()) {
            // Codes are joined in list order, so codes A and B show as "A, B".
            binding.cptCode.text = appointment.cpt_codes.joinToString(", "){
                it.code
            }
            binding.cptCode.visibility = View.VISIBLE
        } else {
            binding.cptCode.visibility = View.GONE
        }

        // A null description also hides both recurrence views, even for an appointment that has
        // not started.
        val repeatingDays = recurringAppointmentManager.describeRecurrence(appointment)

        // Recurrence info is hidden only for appointments that have already started.
        if(appointment.startTime?.before(Date()) != true && repeatingDays != null) {
            binding.recurringRulesIcon.visibility = View.VISIBLE
            binding.recurringRulesText.visibility = View.VISIBLE
            binding.recurringRulesText.text = repeatingDays
        } else {
            binding.recurringRulesIcon.visibility = View.GONE
            binding.recurringRulesText.visibility = View.GONE
        }

        // The helper's result is read as two color resource ids: index 0 fills the type bar and
        // index 1 its border, so it must hold at least two entries.
        val colors = appointmentInfoHelper.getColors(appointment)
        binding.typeView.setBackgroundColor(ContextCompat.getColor(context, colors[0]))
        binding.typeBorderView.setBackgroundColor(ContextCompat.getColor(context, colors[1]))
    }

    /**
     * Shows an appointment request: its title, when it is and who asked for it. The rows that
     * need the stored appointment are hidden.
     */
    fun bindAppointment(
        appointmentRequestId: Int,
        displayTime: String,
        displayDate: String,
        clientText: String,
        title: String
    ) {
        // The request id is kept as the view's tag, the only trace of it that the header holds.
        tag = appointmentRequestId
        binding.clientNameText.text = title
        // A date of "Tuesday" and a time of "9:30 AM" show as "Tuesday, 9:30 AM".
        binding.dateText.text = "$displayDate, $displayTime"
        binding.requestedByText.text = clientText
        binding.requestedByText.visibility = if (clientText.isEmpty()) View.GONE else View.VISIBLE
        binding.locationText.visibility = View.GONE
        binding.cptCode.visibility = View.GONE
        binding.recurringRulesIcon.visibility = View.GONE
        binding.recurringRulesText.visibility = View.GONE
    }
}
