/*
 * Copies a billing CPT code's rate, description, unit-billing flag and four modifiers field by
 * field into a new AppointmentCpt, and ignores the mapping context; sourceClass and targetClass
 * report the CptCode-to-AppointmentCpt pair that this converter handles.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billing.model.CptCode

class CptCodeToAppointmentCpt : Converter<CptCode, AppointmentCpt> {
    override fun convert(context: MapperyContext, source: CptCode): AppointmentCpt {
        return AppointmentCpt().also {
            it.code = source.code
            it.ratePerUnit = source.ratePerUnit
            it.description = source.description
            it.unitBillingEnabled = source.unitBillingEnabled
            it.modifierOne = source.modifierOne
            it.modifierTwo = source.modifierTwo
            it.modifierThree = source.modifierThree
            it.modifierFour = source.modifierFour
        }
    }

    /**
     * These two class tokens identify the source and target types the converter declares.
     */
    override fun sourceClass() = CptCode::class.java
    override fun targetClass() = AppointmentCpt::class.java
}
