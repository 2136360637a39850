/*
 * Screen state that displayData renders in one pass; locations defaults to empty, so an omitted
 * list shows no rows.
 */
package com.calvavex.simple.module.calendar.filters.model

data class CalendarFiltersScreenData(
    val isSaveButtonEnabled: Boolean,
    val isLocationsFilterVisible: Boolean,

    val areAllLocationsChecked: Boolean,
    val areLocationsExpanded: Boolean,
    val isShowMoreButtonVisible: Boolean,

    val locations: List<CalendarFilterLocation> = emptyList()
)
