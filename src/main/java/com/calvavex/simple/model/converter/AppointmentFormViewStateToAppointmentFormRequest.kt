/*
 * Builds the AppointmentFormRequest from the appointment form's view state. Most fields are copied
 * directly, but ids are normalised and add-on and CPT codes are cleaned into lists or null. The
 * recurrence is rendered by RecurrenceDescriber into a one-element rule list.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentCptCodeRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequest
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import recurrence.RecurrenceDescriber

class AppointmentFormViewStateToAppointmentFormRequest(
    private val recurringAppointmentManager: RecurrenceDescriber
) : Converter<AppointmentFormViewState, AppointmentFormRequest> {

    override fun sourceClass(): Class<AppointmentFormViewState> {
        return AppointmentFormViewState::class.java
    }

    override fun targetClass(): Class<AppointmentFormRequest> {
        return AppointmentFormRequest::class.java
    }

    /**
     * A clientId of zero or less becomes 0, and a clinicianId that is null or not positive becomes
     * null, so clientId -3 gives 0 and clinicianId 0 gives null; type is sent by its enum name.
     */
    override fun convert(
        context: MapperyContext, source: AppointmentFormViewState
    ) = AppointmentFormRequest(
        externalId = source.externalId,
        alert_status = source.alertStatus,
        billing_type = source.billingType,
        full_day = source.fullDay,
        duration = source.duration,
        start_time = source.startTime,
        end_time = source.endTime,
        new_addons_list = source.addons(),
        client_id = if (source.clientId > 0) source.clientId else 0,
        clinician_id = source.clinicianId.takeIf { it != null && it > 0 },
        type = source.type.name,
        office_id = source.officeId,
        alert_minutes = source.alertMinutes,
        cpt_codes = source.appointmentCpts(context),
        recurrence = listOf(recurringAppointmentManager.createRuleString(source)),
        title = source.title,
        this_type = source.thisType,
        status = source.status,
        groupClientIds = source.groupClientIds
    )

    /**
     * Null when addonDetails is null or empty; otherwise each code is kept, with null codes turned
     * into "" and then dropped along with blank ones, so codes "A", null and " " give ["A"].
     */
    private fun AppointmentFormViewState.addons(): List<String>? {
        return (addonDetails ?: listOf())
            .takeIf { it.isNotEmpty() }
            ?.let { addonDetails }
            ?.map { it.code ?: "" }
            ?.filter(String::isNotBlank)
    }

    /**
     * Hands the cptCodes list to the context for conversion into AppointmentCptCodeRequest, and
     * returns null instead of an empty list.
     */
    private fun AppointmentFormViewState.appointmentCpts(
        context: MapperyContext
    ): List<AppointmentCptCodeRequest>? {
        return context.convert(cptCodes, AppointmentCptCodeRequest::class.java)
            .let { if (it.isEmpty()) null else it }
    }
}
