/*
 * Builds a Kodein DI module for calendar filters. OfficeSelection is bound as a singleton, while
 * the other three types use provider bindings that build a fresh instance on each lookup. Their
 * constructor arguments come from the container through instance().
 */
package com.calvavex.simple.module.calendar.filters.di

import com.calvavex.simple.module.calendar.filters.filtersprovider.CalendarFiltersProvider
import com.calvavex.simple.model.mapper.calendarfilters.OfficeToCalendarFilterLocationMapper
import app.calendar.filters.CalendarFilterLocationsProvider
import app.calendar.filters.CalendarFilterLocationsStore
import office.OfficeSelection
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

fun getCalendarFiltersModule() = DI.Module("Calendar filters module") {

    // Built on first lookup and then reused, so every consumer of OfficeSelection shares one
    // object.
    bind<OfficeSelection>() with singleton { OfficeSelection(instance()) }

    bind<CalendarFilterLocationsProvider>() with provider {
        CalendarFilterLocationsProvider(
            calendarFilterLocationsRepository = instance(),
            mapper = instance<OfficeToCalendarFilterLocationMapper>()
        )
    }

    bind<CalendarFilterLocationsStore>() with provider {
        CalendarFilterLocationsStore(
            calendarFilterLocationsRepository = instance()
        )
    }

    bind<CalendarFiltersProvider>() with provider {
        CalendarFiltersProvider(
            officeSelection = instance()
        )
    }
}
