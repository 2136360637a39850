/*
 * Maps a CPT row's view state back to an AppointmentCpt. It copies the billing fields, renames
 * codeDescription to description and spreads the modifiers list over four fixed slots.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.viewstate.AppointmentCptViewState

class AppointmentCptCellViewStateToAppointmentCpt :
    Converter<AppointmentCptViewState, AppointmentCpt> {

    override fun sourceClass(): Class<AppointmentCptViewState> {
        return AppointmentCptViewState::class.java
    }

    override fun targetClass(): Class<AppointmentCpt> {
        return AppointmentCpt::class.java
    }

    override fun convert(context: MapperyContext, source: AppointmentCptViewState): AppointmentCpt {
        return AppointmentCpt().apply {
            hashedId = source.hashedId
            code = source.code
            ratePerUnit = source.ratePerUnit
            rate = source.rate
            description = source.codeDescription
            numberOfUnits = source.numberOfUnits
            unitBillingEnabled = source.unitBillingEnabled
            // Modifiers fill slots by position: ["25", "59"] sets modifierOne to "25" and
            // modifierTwo to "59", leaving modifierThree and modifierFour as AppointmentCpt sets
            // them; entries past the fourth are ignored.
            source.modifiers.forEachIndexed { index, item ->
                when (index) {
                    0 -> modifierOne = item
                    1 -> modifierTwo = item
                    2 -> modifierThree = item
                    3 -> modifierFour = item
                }
            }
        }
    }
}
