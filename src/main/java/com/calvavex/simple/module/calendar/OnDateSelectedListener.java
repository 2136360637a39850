/*
 * Single-method callback that receives one Joda LocalDate.
 */
package com.calvavex.simple.module.calendar;

import org.joda.time.LocalDate;

public interface OnDateSelectedListener {
    void onDateSelected(LocalDate date);
}
