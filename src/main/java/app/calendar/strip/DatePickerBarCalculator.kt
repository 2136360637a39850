/*
 * Computes the data for one page of a week-paged date strip from the boundary dates and a page
 * position. One method yields the seven days shown on that page. The other yields, when the
 * selected date lies outside that page's week, that date moved one week toward it. Both methods
 * find the page's week by offsetting the start date by position weeks and aligning it with
 * toWeekStart.
 */
package app.calendar.strip

import app.calendar.util.toWeekStart
import com.calvavex.simple.module.calendar.daypickerbar.model.DatePickerBarBoundaryDates
import com.calvavex.simple.module.calendar.daypickerbar.model.DatePickerBarItem
import org.joda.time.LocalDate

class DatePickerBarCalculator {
    /**
     * Returns null when the selected date is inside the page's week; otherwise it moves exactly
     * seven days toward that week, so a date three weeks away ends up two weeks away.
     */
    fun findAdjustedSelectedDate(position: Int, dates: DatePickerBarBoundaryDates, selectedDate: LocalDate): LocalDate? {
        val currentLocalDateWeekStart = dates.startDate.plusWeeks(position).toWeekStart()
        val currentLocalDateWeekEnd = currentLocalDateWeekStart.plusDays(6)

        // shift the selected date by one week when it lies outside the week at this position
        if (selectedDate.isBefore(currentLocalDateWeekStart)) {
            return selectedDate.plusDays(7)
        }

        if (selectedDate.isAfter(currentLocalDateWeekEnd)) {
            return selectedDate.minusDays(7)
        }

        return null
    }

    fun buildWeekItems(position: Int, dates: DatePickerBarBoundaryDates, selectedDate: LocalDate): List<DatePickerBarItem> {
        val currentlySelectedWeekDate = dates.startDate.toWeekStart().plusWeeks(position)

        val now = LocalDate.now()
        var day = currentlySelectedWeekDate.toWeekStart()

        // The seven days run from the week start; day is advanced inside the builder after each
        // item is made, which relies on List filling indices in order.
        return List(7) {
            val dayOfMonth = day.dayOfMonth
            val selected = day == selectedDate
            val today = day == now
            // Days outside the inclusive boundary range are still listed but marked not visible,
            // so every page has seven entries.
            val enabled = day <= dates.endDate && day >= dates.startDate

            val item = DatePickerBarItem(dayText = dayOfMonth,
                isToday = today,
                isSelected = selected,
                isVisible = enabled,
                date = day)
            day = day.plusDays(1)
            item
        }
    }

    companion object
}
