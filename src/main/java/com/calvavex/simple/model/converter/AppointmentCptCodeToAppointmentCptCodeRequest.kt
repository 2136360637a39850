/*
 * Turns an AppointmentCpt into the request object sent with an appointment form, as a flat field
 * copy with no lookups.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentCptCodeRequest
import com.calvavex.simple.module.billing.model.AppointmentCpt

class AppointmentCptCodeToAppointmentCptCodeRequest :
    Converter<AppointmentCpt, AppointmentCptCodeRequest> {

    override fun sourceClass(): Class<AppointmentCpt> {
        return AppointmentCpt::class.java
    }

    override fun targetClass(): Class<AppointmentCptCodeRequest> {
        return AppointmentCptCodeRequest::class.java
    }

    override fun convert(
        context: MapperyContext,
        source: AppointmentCpt
    ): AppointmentCptCodeRequest {
        // description is not copied, so the request carries only the code, the rates, the units,
        // the unit-billing flag and the four modifier slots exactly as they stand.
        return AppointmentCptCodeRequest(
            hashedId = source.hashedId,
            code = source.code,
            ratePerUnit = source.ratePerUnit,
            rate = source.rate,
            numberOfUnits = source.numberOfUnits,
            unitBillingEnabled = source.unitBillingEnabled,
            modifierOne = source.modifierOne,
            modifierTwo = source.modifierTwo,
            modifierThree = source.modifierThree,
            modifierFour = source.modifierFour
        )
    }

}
