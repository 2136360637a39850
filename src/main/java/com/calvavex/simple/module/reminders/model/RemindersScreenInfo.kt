/*
 * Holds the reminder list rows and whether the empty placeholder should show.
 */
package com.calvavex.simple.module.reminders.model

data class RemindersScreenInfo(
    val data: List<Any>,
    val showEmptyHolder: Boolean
)
