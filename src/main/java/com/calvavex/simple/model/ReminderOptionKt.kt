/*
 * Maps a ReminderOption to its label string resource; SMS_VIDEO and NONE yield 0.
 */
@file:JvmName("ReminderOptionKt")

package com.calvavex.simple.model

import com.calvavex.simple.R

fun ReminderOption.humanizedNameResId() = when (this) {
    ReminderOption.EMAIL -> R.string.reminder_option_email
    ReminderOption.SMS -> R.string.reminder_option_text
    ReminderOption.VOICE -> R.string.reminder_option_voice
    else -> 0
}
