/*
 * Turns an Office into a calendar filter location, passing its external id, colour, video flag and
 * display name in the constructor's positional order.
 */
package com.calvavex.simple.model.mapper.calendarfilters

import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.module.calendar.filters.model.CalendarFilterLocation

class OfficeToCalendarFilterLocationMapper {

    fun map(office: Office) = CalendarFilterLocation(
        office.externalId,
        office.colorRes(),
        office.isVideo(),
        office.displayName
    )
}
