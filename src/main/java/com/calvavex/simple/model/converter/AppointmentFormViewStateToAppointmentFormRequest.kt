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
     * A zero or negative client id is sent as 0. A null, zero or negative clinician id is sent as
     * null. recurringAppointmentRules is always a one-element list holding the rule string built
     * from the form.
     */
    override fun convert(
        context: MapperyContext, source: AppointmentFormViewState
    ) = AppointmentFormRequest(
        externalId = source.externalId,
        alertStatus = source.alertStatus,
        billingType = source.billingType,
        fullDay = source.fullDay,
        duration = source.duration,
        startTime = source.startTime,
        endTime = source.endTime,
        addons = source.addons(),
        clientId = if (source.clientId > 0) source.clientId else 0,
        clinicianId = source.clinicianId.takeIf { it != null && it > 0 },
        type = source.type.name,
        officeId = source.officeId,
        alertMinutes = source.alertMinutes,
        appointmentCptCodes = source.appointmentCpts(context),
        recurringAppointmentRules = listOf(recurringAppointmentManager.createRuleString(source)),
        title = source.title,
        thisType = source.thisType,
        status = source.status,
        groupClientIds = source.groupClientIds
    )

    /**
     * A null or empty addon list gives null, not an empty list. Missing or blank codes are
     * removed, so a non-empty input can still give an empty list.
     */
    private fun AppointmentFormViewState.addons(): List<String>? {
        return (addonDetails ?: listOf())
            .takeIf { it.isNotEmpty() }
            ?.let { addonDetails }
            ?.map { it.code ?: "" }
            ?.filter(String::isNotBlank)
    }

    private fun AppointmentFormViewState.appointmentCpts(
        context: MapperyContext
    ): List<AppointmentCptCodeRequest>? {
        // An empty converted list becomes null, so the request omits CPT codes rather than sending
        // an empty list.
        return context.convert(cptCodes, AppointmentCptCodeRequest::class.java)
            .let { if (it.isEmpty()) null else it }
    }
}
