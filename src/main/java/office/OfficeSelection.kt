/*
 * Holds the offices available for filtering and reconciles the calendar location ids saved in
 * AppSettings2 with them. updateOffices replaces the list, dropping billing-only offices, then
 * prunes, resets or keeps the stored ids and the all-locations flag.
 */
package office

import app.settings.AppSettings2
import com.calvavex.simple.model.realm.Office

class OfficeSelection(val preferenceRepository: AppSettings2) {

    private val selectedOffices = ArrayList<Office>()

    fun isMultiOfficeEnabled() =
            preferenceRepository.shouldShowTutorials()

    fun getOfficeIds(): List<Int> {
        // Example: selected offices with externalIds 3 and 5 give [3, 5, N], where N is
        // Office.NONE.externalId, always last.
        val offices = getSelectedOffices().map { it.externalId }
        return offices + Office.NONE.externalId
    }

    fun getSelectedOffices(): List<Office> {
        return selectedOffices
    }


    fun getStoredOfficeIds(): List<Int> {
        return preferenceRepository.getCalendarLocationIds()
    }

    fun saveOfficeIds(ids: List<Int>) {
        preferenceRepository.setCalendarLocationIds(ids)
        // All-locations filters count as applied only when the saved list equals the full id list,
        // order included.
        preferenceRepository.setAllLocationsFiltersApplied(getOfficeIds() == ids)
    }

    fun updateOffices(locations: List<Office>) {
        selectedOffices.clear()
        selectedOffices.addAll(locations.filter { !it.billingOnly })

        val allOfficeIds = getOfficeIds()
        val storedOfficeIds = getStoredOfficeIds()
        val validOfficeIds = storedOfficeIds.filter { allOfficeIds.contains(it) }
        val selectedAllOffices = validOfficeIds == allOfficeIds
        // With all ids [3, 5, N]: stored [9] saves all; stored [5, 9] saves [5]; stored [5, N]
        // saves all only when isMultiOfficeEnabled, otherwise it sets the flag false; stored [3,
        // 5, N] sets the flag true.
        if (validOfficeIds.isEmpty()) {
            saveOfficeIds(allOfficeIds)
        } else if (validOfficeIds != storedOfficeIds) {
            saveOfficeIds(validOfficeIds)
        } else if (!selectedAllOffices && isMultiOfficeEnabled()) {
            saveOfficeIds(allOfficeIds)
        } else {
            preferenceRepository.setAllLocationsFiltersApplied(selectedAllOffices)
        }
    }
}
