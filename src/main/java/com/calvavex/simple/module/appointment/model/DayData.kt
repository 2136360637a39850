/*
 * Pairs one Joda LocalDate with an enabled flag, false unless given.
 */
package com.calvavex.simple.module.appointment.model

import org.joda.time.LocalDate

data class DayData(val date: LocalDate, val enabled: Boolean = false)
