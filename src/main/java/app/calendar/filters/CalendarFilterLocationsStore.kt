/*
 * Compares and persists which filter locations are checked, keeping only the ids of checked
 * entries through OfficeSelection.
 */
package app.calendar.filters

import com.calvavex.simple.module.calendar.filters.model.CalendarFilterLocation
import office.OfficeSelection

class CalendarFilterLocationsStore(private val calendarFilterLocationsRepository: OfficeSelection) {

    /**
     * Compares the stored ids with the checked ids, taken in list order, using plain equality.
     */
    fun hasSelectionChanged(locations: List<CalendarFilterLocation>) =
        calendarFilterLocationsRepository.getStoredOfficeIds() != locations
            .filter { it.isChecked }
            .map { it.id }

    fun saveCheckedLocations(locations: List<CalendarFilterLocation>) {
        calendarFilterLocationsRepository.saveOfficeIds(locations.filter { it.isChecked }.map { it.id })
    }
}
