/*
 * Lists the repeat choices for an appointment form, each holding a string resource id used as its
 * title.
 */
package com.calvavex.simple.module.appointment.screens.form.model.viewstate

import com.calvavex.simple.R

enum class AppointmentFormRepeatType(val title: Int) {

    NEVER(R.string.never),
    EVERY_DAY(R.string.every_day),
    EVERY_WEEK(R.string.every_week),
    EVERY_TWO_WEEKS(R.string.every_two_weeks),
    EVERY_MONTH(R.string.every_month),
    EVERY_YEAR(R.string.every_year),
    CUSTOM(R.string.custom);

    companion object {

        /**
         * Returns the first four choices, leaving out monthly, yearly and custom; a new array is
         * built on each call.
         */
        fun shortenedValues() = arrayOf(NEVER, EVERY_DAY, EVERY_WEEK, EVERY_TWO_WEEKS)
    }
}
