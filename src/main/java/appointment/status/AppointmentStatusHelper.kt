/*
 * Derives an appointment's display status, label, colors and payment state from the appointment
 * record and three stores taken from the DataAccessProvider. getStatus is the hub: it checks the
 * request store first, then the out-of-office flag, and only then maps the raw status string
 * through resolveStatus. isPaymentDue, getColors and getStatusLabelRes all build on getStatus.
 * Each getStatus call queries requestStore again, so results follow the store's current contents.
 */
package appointment.status

import com.calvavex.simple.R
import com.calvavex.simple.database.AppointmentAccessObject
import com.calvavex.simple.database.AppointmentRequestDao
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.database.OfficeDao
import com.calvavex.simple.model.User
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.model.appointment.PaidStatus
import com.calvavex.simple.model.appointment.clientPaidStatusValue
import com.calvavex.simple.model.appointment.isFinished
import com.calvavex.simple.model.appointment.isNonClientAppointment
import com.calvavex.simple.model.appointment.isOutOfOfficeAppointment
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.clientform.util.canAccessClientForId
import com.calvavex.simple.util.FilesDelegate
import app.extensions.BooleanUtils
import java.util.Date

class AppointmentStatusHelper(
    private val user: User,
    private val filesDelegate: FilesDelegate,
    dataAccessProvider: DataAccessProvider
) {
    /**
     * Appointments are looked up here by id in isStartAfterById, where a missing appointment
     * yields false.
     */
    private val appointmentRepository: AppointmentAccessObject =
        dataAccessProvider.clinicianDefaults()
    private val requestStore: AppointmentRequestDao = dataAccessProvider.appointmentRequestDao()
    private val officeStore: OfficeDao = dataAccessProvider.officeDao()

    fun hasFiles(appointment: Appointment): Boolean {
        // The recording file name is built from externalId, and whether that file exists alone
        // decides the result.
        return filesDelegate.fileExists(filesDelegate.recordingFileName(appointment.externalId))
    }

    fun isRequestedById(id: Long): Boolean {
        return requestStore.existsById(id)
    }

    fun isRequested(appointment: Appointment): Boolean {
        return isRequestedById(appointment.externalId)
    }

    fun isPaymentDue(appointment: Appointment): Boolean {
        val paymentDue = with(appointment) {
            // Payment is due only when all of these hold: the appointment involves a client, its
            // status is neither CANCELLED nor APPOINTMENT_REQUEST, the client paid status is
            // UNPAID or UNBILLED, and the user can access the client.
            !isNonClientAppointment() && getStatus(this) != AppointmentStatus.CANCELLED &&
                getStatus(this) !=
                AppointmentStatus.APPOINTMENT_REQUEST &&
                (
                    this.clientPaidStatusValue() == PaidStatus.UNPAID ||
                        this.clientPaidStatusValue() == PaidStatus.UNBILLED
                    ) &&
                user.canAccessClientForId(this.client?.id)
        }
        return paymentDue
    }

    fun isStartAfterById(id: Long, currentTime: Date): Boolean {
        return appointmentRepository.getAppointmentById(id)?.run {
            isStartAfter(this, currentTime)
        } ?: false
    }

    fun isStartAfter(appointment: Appointment, currentTime: Date): Boolean {
        // With a null startTime the safe call yields null, which is handed to unboxBooleanOrFalse;
        // a start equal to currentTime does not count as after it.
        return BooleanUtils.unboxBooleanOrFalse(appointment.startTime?.after(currentTime))
    }

    fun hasNoteById(id: Long): Boolean {
        return officeStore.exists(id)
    }

    fun hasVideoHandshake(id: Long): Boolean {
        return officeStore.exists(id)
    }

    fun hasNote(appointment: Appointment): Boolean {
        return hasNoteById(appointment.externalId)
    }

    fun getColors(appointment: Appointment): MutableList<Int> {
        // The list always has two entries, background first and border second; non-client events
        // use fixed event colors instead of status colors.
        return mutableListOf(
            if (appointment.isNonClientAppointment()) R.color.event_background else getStatus(
                appointment
            ).getBackgroundColor(),
            if (appointment.isNonClientAppointment()) {
                R.color.event_border
            } else {
                getStatus(appointment).getBorderColor()
            }
        )
    }

    fun getStatusLabelRes(
        appointment: Appointment
    ): Int = when (getStatus(appointment)) {
        AppointmentStatus.FUTURE -> R.string.appointment_upcoming
        // PAST covers any SHOW appointment whose start has passed, so isFinished splits it into
        // attended and ongoing.
        AppointmentStatus.PAST -> if (appointment.isFinished()) R.string.appointment_attended else R.string.appointment_ongoing
        AppointmentStatus.APPOINTMENT_REQUEST -> R.string.appointment_request
        AppointmentStatus.CANCELLED -> R.string.appointment_cancelled
        AppointmentStatus.CLINICIAN_CANCELLED -> R.string.appointment_status_clinician_canceled
        AppointmentStatus.OUT_OF_OFFICE -> R.string.out_of_office_appointment_title
        AppointmentStatus.LATE_CANCELLED -> R.string.appointment_late_cancelled
        AppointmentStatus.NO_SHOW -> R.string.appointment_status_no_show
        AppointmentStatus.SHOW -> R.string.appointment_show
    }

    fun getStatus(appointment: Appointment): AppointmentStatus {
        // Order matters: a pending request wins over out-of-office, and both win over the stored
        // status string; resolveStatus itself never returns APPOINTMENT_REQUEST or OUT_OF_OFFICE.
        return when {
            isRequestedById(appointment.externalId) -> AppointmentStatus.APPOINTMENT_REQUEST
            appointment.isOutOfOfficeAppointment() -> AppointmentStatus.OUT_OF_OFFICE
            else -> resolveStatus(appointment.status, appointment.startTime)
        }
    }

    fun resolveStatus(status: String?, startTime: Date? = null): AppointmentStatus {
        return when (status) {
            // For the SHOW value, a start one hour before now gives PAST, while a null or future
            // start gives FUTURE.
            AppointmentStatus.SHOW.apiValue -> if (startTime != null && startTime.time < System.currentTimeMillis()) {
                AppointmentStatus.PAST
            } else {
                AppointmentStatus.FUTURE
            }
            AppointmentStatus.CANCELLED.apiValue -> AppointmentStatus.CANCELLED
            AppointmentStatus.CLINICIAN_CANCELLED.apiValue -> AppointmentStatus.CLINICIAN_CANCELLED
            // Any other value, including null or an unrecognised string, falls through to NO_SHOW.
            AppointmentStatus.LATE_CANCELLED.apiValue -> AppointmentStatus.LATE_CANCELLED
            else -> AppointmentStatus.NO_SHOW
        }
    }
}
