/*
 * Builds the calendar filter list from the selected offices with Office.NONE appended. Each mapped
 * entry is checked when its id is among the stored office ids, or when no ids are stored at all.
 */
package app.calendar.filters

import com.calvavex.simple.model.mapper.calendarfilters.OfficeToCalendarFilterLocationMapper
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.calendar.filters.model.CalendarFilterLocation
import office.OfficeSelection

class CalendarFilterLocationsProvider(
    private val calendarFilterLocationsRepository: OfficeSelection,
    private val mapper: OfficeToCalendarFilterLocationMapper,
) {

    fun buildFilterLocations(): List<CalendarFilterLocation> {
        val checkedLocationIds = calendarFilterLocationsRepository.getStoredOfficeIds()
        // Office.NONE goes last, so the list has one more entry than there are selected offices.
        // isChecked is set on the mapped objects, not on the offices.
        return (calendarFilterLocationsRepository.getSelectedOffices() + Office.NONE)
            .map { mapper.map(it) }
            // No stored selection means every location is checked
            .onEach { it.isChecked = checkedLocationIds.isEmpty() || checkedLocationIds.contains(it.id) }
    }
}
