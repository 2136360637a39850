/*
 * List of days whose totalSize adds up the appointment counts of every day.
 */
package com.calvavex.simple.module.appointment.model

class Schedule : ArrayList<DayAppointments> {

    constructor() : super(0)
    constructor(initialCapacity: Int) : super(initialCapacity)

    /**
     * Recomputed on each read, and an empty schedule gives zero.
     */
    val totalSize: Int
        get() = sumBy { it.size }
}
