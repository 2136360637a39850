/*
 * Holds one CPT code line of an appointment request: the code, its rates, unit count, unit-billing
 * flag and up to four modifiers. The two constants name the unit-count JSON keys.
 */
package com.calvavex.simple.module.appointment.screens.form.model

class AppointmentCptCodeRequest(
    val hashedId: String?,
    val code: String,
    var ratePerUnit: Double?,
    val rate: Double?,
    val numberOfUnits: Double,
    val unitBillingEnabled: Boolean,
    val modifierOne: String?,
    val modifierTwo: String?,
    val modifierThree: String?,
    val modifierFour: String?
) {

    companion object {
        const val NUMBER_OF_UNITS_SERIALIZABLE_NAME = "number_of_units"
        const val NUMBER_OF_UNITS_FRACTIONAL_SERIALIZABLE_NAME = "number_of_units_fractional"
    }
}
