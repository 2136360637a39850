/*
 * Backs the calendar filter screen: loadData fills an in-memory location list from the provider
 * and publishes the first screen state, and later check toggles and expand or collapse actions
 * rebuild that state by copying the current data. Selections are persisted only in applyFilters,
 * and only when the store reports a change. Both applyFilters and onBackPressed can leave through
 * closeScreen, passing whether appointments need reloading. loadData must run first, since the
 * copy-based updates pass null while no screen data exists.
 */
package com.calvavex.simple.module.calendar.filters.viewmodel

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.calendar.filters.model.CalendarFilterLocation
import com.calvavex.simple.module.calendar.filters.model.CalendarFiltersScreenData
import com.calvavex.simple.util.analytic.AnalyticsManager
import event.FilterAppliedEvent
import org.kodein.di.DI
import org.kodein.di.instance
import app.calendar.filters.CalendarFilterLocationsProvider
import app.calendar.filters.CalendarFilterLocationsStore

class CalendarFiltersViewModel(kodein: DI) :
    BaseViewModel<CalendarFiltersScreenData>(kodein) {

    private companion object {
        /**
         * Collapsed lists show at most this many entries, and the show-more button appears only
         * above it.
         */
        const val DEFAULT_LOCATIONS_QUANTITY = 5
    }

    private val loadLocationsUseCase: CalendarFilterLocationsProvider by kodein.instance()
    private val updateLocationsUseCase: CalendarFilterLocationsStore by kodein.instance()
    private val analyticManager: AnalyticsManager by kodein.instance()
    /**
     * Holds the check state that is edited in place and later handed to the store.
     */
    private val locations: MutableList<CalendarFilterLocation> = mutableListOf()

    /**
     * False until screen data exists.
     */
    private val areLocationsExpanded: Boolean
        get() = screenState.value?.data?.areLocationsExpanded == true
    private val needToSaveChanges: Boolean
        get() = updateLocationsUseCase.hasSelectionChanged(locations)

    fun applyFilters() {
        // Read once so tracking, saving and the reload flag all use the same answer.
        val shouldReloadAppointments = needToSaveChanges
        if (shouldReloadAppointments) {
            analyticManager.track(FilterAppliedEvent(areAllLocationsChecked))
            updateLocationsUseCase.saveCheckedLocations(locations)
        }
        closeScreen(shouldReloadAppointments)
    }

    fun loadData() {
        val initiallyExpandedLocations = false
        // Appends without clearing, so each call adds the provider's entries again.
        locations.addAll(loadLocationsUseCase.buildFilterLocations())
        val data = CalendarFiltersScreenData(
            isSaveButtonEnabled,
            isLocationsFilterVisible = locations.isNotEmpty(),
            areAllLocationsChecked = areAllLocationsChecked,
            areLocationsExpanded = initiallyExpandedLocations,
            isShowMoreButtonVisible = locations.size > DEFAULT_LOCATIONS_QUANTITY,
            locations = getVisibleLocations(initiallyExpandedLocations)
        )
        screenState.value = BaseViewModel.ScreenState(data, null, null)
    }

    fun onAllLocationsCheckedStateChanged(isChecked: Boolean) {
        locations.forEachIndexed { index, _ -> locations[index].isChecked = isChecked }
        updateScreenDataAfterLocationCheckedStateChanged()
    }

    fun onBackPressed() {
        if (needToSaveChanges) {
            // Unsaved changes lead to the reset prompt instead of closing.
            navigateTo(ResetFilterViewModel.INSTANCE)
        } else {
            closeScreen(false)
        }
    }

    fun onLocationCheckedStateChanged(checkedLocation: CalendarFilterLocation) {
        // Every entry equal to checkedLocation is toggled, not only the first.
        locations.forEachIndexed { index, location ->
            if (location == checkedLocation) {
                locations[index].isChecked = !location.isChecked
            }
        }
        updateScreenDataAfterLocationCheckedStateChanged()
    }

    fun onLocationsVisibilityChanged() {
        val isExpandedStateUpdated = areLocationsExpanded.not()
        updateScreenData(
            screenState.value?.data?.copy(
                areLocationsExpanded = isExpandedStateUpdated,
                locations = getVisibleLocations(isExpandedStateUpdated)
            )
        )
    }

    private fun closeScreen(shouldReloadAppointments: Boolean) {
        with(CheckedFilterViewModel(shouldReloadAppointments)) {
            navigateTo(this)
        }
    }

    /**
     * With 7 locations, collapsed gives the first 5 and expanded gives all 7; with 4, both give
     * all 4. When collapsed, subList returns a view over locations, not a copy.
     */
    private fun getVisibleLocations(areLocationsExpanded: Boolean): List<CalendarFilterLocation> =
        if (areLocationsExpanded || locations.size < DEFAULT_LOCATIONS_QUANTITY) locations
        else locations.subList(0, DEFAULT_LOCATIONS_QUANTITY)

    private val isSaveButtonEnabled: Boolean
        get() = locations.isNotEmpty() && locations.any { it.isChecked }

    private val areAllLocationsChecked: Boolean
        get() = locations.all { it.isChecked }

    private fun updateScreenDataAfterLocationCheckedStateChanged() {
        updateScreenData(
            screenState.value?.data?.copy(
                isSaveButtonEnabled = isSaveButtonEnabled,
                areAllLocationsChecked = areAllLocationsChecked,
                locations = getVisibleLocations(areLocationsExpanded)
            )
        )
    }
}
