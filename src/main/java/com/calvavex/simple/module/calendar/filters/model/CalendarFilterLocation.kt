/*
 * One filterable location row; isChecked is mutable and starts as checked.
 */
package com.calvavex.simple.module.calendar.filters.model

import androidx.annotation.ColorRes

data class CalendarFilterLocation(
    val id: Int,
    @ColorRes val colorRes: Int,
    val isVideo: Boolean,
    val displayName: String?,
    var isChecked: Boolean = true
)
