/*
 * Week positions as integers: LAST is -1, and FIRST to FOURTH count 1 to 4.
 */
package com.calvavex.simple.module.appointment.screens.form.model.viewstate

enum class WeekPosition(val weekPosition: Int) {
    LAST(weekPosition = -1),
    FIRST(weekPosition = 1),
    SECOND(weekPosition = 2),
    THIRD(weekPosition = 3),
    FOURTH(weekPosition = 4)
}
