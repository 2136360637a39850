/*
 * Answers the calendar filter's questions from the office selection store: whether everything is
 * shown, which ids are checked, how many filters count as active and whether filtering can be
 * offered at all.
 */
package com.calvavex.simple.module.calendar.filters.filtersprovider

import office.OfficeSelection

/**
 * Reads the calendar's location filter from the stored office selection.
 */
class CalendarFiltersProvider(private val officeSelection: OfficeSelection) {

    /**
     * Nothing stored, or every known location stored, means no location is filtered out.
     */
    fun isAllOffices(): Boolean {
        val storedIds = officeSelection.getStoredOfficeIds()
        // Stored {1,2,3} with known {1,2,3} counts as all. Stored {1,2} gives false and an active
        // count of 2.
        return storedIds.isEmpty() || storedIds.containsAll(officeSelection.getOfficeIds())
    }

    fun officeIds(): List<Int> = officeSelection.getStoredOfficeIds()

    /**
     * The number of checked locations while only some of them are checked, otherwise 0.
     */
    fun activeFiltersCount(): Int = if (isAllOffices()) 0 else officeIds().size

    /**
     * Filtering needs at least one office besides the no-location entry.
     */
    fun isFilteringAvailable(): Boolean = officeSelection.getSelectedOffices().isNotEmpty()
}
