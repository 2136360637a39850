/*
 * An analytic event carrying the appointment id, the clinician roles and the chosen status as
 * string properties.
 */
package appointmentanalytics

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Sent when a saved appointment carries a status chosen in the form.
 */
class StatusChangeRequest(
    private val appointmentId: Long,
    private val clinicianRoles: List<String>,
    private val appointmentStatus: String
) : AnalyticEvent {
    override val eventName: String get() = "mobile: appointment status changed"
    /**
     * Roles are joined with commas and no spaces, so roles a and b give "a,b". An empty list gives
     * "".
     */
    override val properties: Map<String, String> get() =
        mapOf(
            "appointment id" to appointmentId.toString(),
            "clinician roles" to clinicianRoles.joinToString(","),
            "status" to appointmentStatus
        )
}
