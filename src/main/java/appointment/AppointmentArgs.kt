package appointment

import android.os.Parcelable
import com.calvavex.simple.util.analytic.event.appointment.AppointmentDetailsViewedAnalyticEvent.AppointmentViewedScreenSource
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the appointment details screen. progressNoteStatus 1 marks a pending progress note.
 */
@Parcelize
data class AppointmentArgs(
    val appointmentId: Long,
    val screenSource: AppointmentViewedScreenSource? = null,
    val progressNoteStatus: Int = 0
) : Parcelable
