/*
 * Builds the appointment schedule for a calendar from Realm over a date window, returned as a
 * single-element Observable. The window starts from the previous month or from an existing
 * container. While the appointment count stays at or below a limit, the window's end is pushed out
 * until it spans 13 months. Matching appointments, filtered by office unless all offices are
 * selected, are turned into view states and indexed into a year, month and day SparseArray tree by
 * indexAppointment. That tree is then walked day by day into a Schedule of DayAppointments sorted
 * with AppointmentComparator.
 */
package com.calvavex.simple.module.calendar.util

import android.util.SparseArray

import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer
import com.calvavex.simple.module.appointment.model.DayAppointments
import com.calvavex.simple.module.appointment.model.Schedule
import com.calvavex.simple.module.calendar.AppointmentCalendarViewState
import com.calvavex.simple.module.calendar.filters.filtersprovider.CalendarFiltersProvider
import com.calvavex.simple.util.RealmStack

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.comparisons.compareValues

import org.joda.time.LocalDate
import org.joda.time.Months

import org.kodein.di.instance
import org.kodein.di.DIAware

class AppointmentsScheduleProvider(private val kodein: DIAware) {

    companion object

    // Full-day appointments first, then by start time
    object AppointmentComparator : Comparator<AppointmentCalendarViewState?> {
        /**
         * A null on either side counts as equal, so nulls keep no fixed place; with two full-day
         * or two timed entries the start time in milliseconds decides.
         */
        private fun compareAppointments(b1: AppointmentCalendarViewState?, b2: AppointmentCalendarViewState?): Int {
            return when {
                b1 == null || b2 == null -> 0
                b1.fullDay != b2.fullDay -> if (b1.fullDay) -1 else 1
                else -> compareValues(b1.startTime.time, b2.startTime.time)
            }
        }

        override fun compare(o1: AppointmentCalendarViewState?, o2: AppointmentCalendarViewState?): Int {
            return compareAppointments(o1, o2)
        }
    }

    /**
     * Resolved lazily through Kodein on first access, in appointmentsSchedule.
     */
    val calendarFiltersProvider: CalendarFiltersProvider by kodein.instance()

    // Indexes the appointment by year, then month, then day of month
    private fun indexAppointment(
        b: AppointmentCalendarViewState,
        date: LocalDate,
        byMonth: SparseArray<SparseArray<SparseArray<ArrayList<AppointmentCalendarViewState>>>>
    ) {
        // Each level of the tree is created on first use, so a date never seen before gets fresh
        // year, month and day entries; one view state may be added to the lists of several days.
        val byMonthDim1 = byMonth.get(date.year) ?: run {
            val newByMonth = SparseArray<SparseArray<ArrayList<AppointmentCalendarViewState>>>()
            byMonth.append(date.year, newByMonth)
            newByMonth
        }

        val byDay = byMonthDim1.get(date.monthOfYear) ?: run {
            val newByDay = SparseArray<ArrayList<AppointmentCalendarViewState>>()
            byMonthDim1.append(date.monthOfYear, newByDay)
            newByDay
        }

        val list = byDay.get(date.dayOfMonth) ?: run {
            val newList = ArrayList<AppointmentCalendarViewState>()
            byDay.append(date.dayOfMonth, newList)
            newList
        }

        list.add(b)
    }

    fun appointmentsSchedule(container: AppointmentsScheduleContainer?, loadingMoreSoon: Boolean = false): Observable<AppointmentsScheduleContainer> {
        val defaultRealmStack: RealmStack by kodein.instance()

        val today = LocalDate.fromDateFields(Date())
        var startFromDate = today.toDateTimeAtStartOfDay().toDate()
        var startDate: LocalDate
        var endDate: LocalDate

        when {
            container == null -> {
                // With no container the window runs from the first day of last month to the end of
                // next month, e.g. mid-May gives 1 April to 30 June.
                startDate = today.minusMonths(1).withDayOfMonth(1)
                endDate = startDate.plusMonths(3).minusDays(1)
            }
            loadingMoreSoon -> {
                startDate = container.startDate
                endDate = container.endDate

                // Loading more extends the end by one month and snaps it to that month's last day,
                // e.g. 30 June becomes 31 July, unless the window already spans 13 months.
                endDate = if (Months.monthsBetween(startDate, endDate).months >= 13) {
                    endDate
                } else {
                    endDate.plusMonths(1).dayOfMonth().withMaximumValue()
                }
            }
            else -> {
                startDate = container.startDate
                endDate = container.endDate
            }
        }

        val startDateTimestamp = startDate.toDateTimeAtStartOfDay().toDate()
        // The end timestamp is the last second of endDate, so appointments on the final day are
        // included by between.
        var endDateTimestamp = endDate.toDateTimeAtStartOfDay().plusDays(1).minusSeconds(1).toDate()

        var months = Months.monthsBetween(startDate, endDate).months

        if (container == null || months < 13) {
            // The limit is the current schedule's size, or 10 on first load; on first load
            // counting starts at today's midnight, otherwise at the window start.
            val limit = container?.schedule?.totalSize ?: 10
            if (container != null) startFromDate = startDateTimestamp

            // Extend the range while it holds no more appointments than the current schedule, up to 13 months
            while (defaultRealmStack.realm.where(Appointment::class.java).between("startTime", startFromDate, endDateTimestamp).count() <= limit) {
                months = Months.monthsBetween(startDate, endDate).months
                if (months >= 13) {
                    break
                }

                // Traced from 1 April to 30 June: months 2 adds 11/2=5 giving 30 November (7
                // months), then 6/2=3 giving end of February (10), then 3 directly giving 31 May
                // (13), and the next pass breaks.
                val monthsToAdd = 13 - months
                val endsOnMonthEnd = endDate.dayOfMonth == endDate.dayOfMonth().maximumValue
                endDate = if (monthsToAdd < 4) {
                    endDate.plusMonths(monthsToAdd)
                } else {
                    endDate.plusMonths(monthsToAdd / 2)
                }
                // plusMonths clamps the day, so 28 February plus 3 months is 28 May; re-snapping
                // keeps a month-end window ending on 31 May.
                if (endsOnMonthEnd) endDate = endDate.dayOfMonth().withMaximumValue()

                endDateTimestamp = endDate.toDateTimeAtStartOfDay().plusDays(1).minusSeconds(1).toDate()
            }
        }

        months = Months.monthsBetween(startDate, endDate).months
        // Once the window spans 13 months the container reports that no more can be loaded.
        var canLoadMore = months < 13

        val query = defaultRealmStack.realm
                .where(Appointment::class.java)
                .between("startTime", startDateTimestamp, endDateTimestamp)

        val calendarFiltersProvider = calendarFiltersProvider
        if (!calendarFiltersProvider.isAllOffices()) {
            // Restricts results to the selected office ids only when not all offices are chosen.
            query.`in`("officeId", calendarFiltersProvider.officeIds().toTypedArray())
        }

        // The frozen results are read once: the first loaded emission is taken, so the Observable
        // emits a single container and then completes.
        val result = query
                .sort("startTime")
                .findAll()
                .freeze()
                .asFlowable()
                .filter { result -> result.isLoaded }
                .firstElement()
                .map { result ->

                    val byMonth = SparseArray<SparseArray<SparseArray<ArrayList<AppointmentCalendarViewState>>>>()

                    val mappery: MapperyHolder by kodein.instance()

                    for (appointment in result) {
                        // These locals shadow the window's startDate and endDate only inside this
                        // loop; the day walk below uses the window's dates.
                        val startDate = LocalDate.fromDateFields(appointment.startTime)
                        val endDate = LocalDate.fromDateFields(appointment.endTime)

                        val viewState = mappery.mappery().convert(appointment, AppointmentCalendarViewState::class.java)

                        if (appointment.fullDay) {
                            var iteratingDate = viewState.startDate
                            // A full-day entry covers its duration in whole days from the view
                            // state's start date, e.g. 2880 minutes gives 2 days; under 1440
                            // minutes gives 0 and the entry is indexed on no day.
                            var days = TimeUnit.MINUTES.toDays(appointment.duration.toLong())

                            while (days > 0) {
                                indexAppointment(viewState, iteratingDate, byMonth)
                                iteratingDate = iteratingDate.plusDays(1)
                                days--
                            }
                        } else {
                            // A timed appointment is indexed on every day from its start date
                            // through its end date inclusive, and always on at least its start
                            // day.
                            var iteratingDate = startDate
                            while (true) {
                                indexAppointment(viewState, iteratingDate, byMonth)
                                iteratingDate = iteratingDate.plusDays(1)
                                if (iteratingDate.isAfter(endDate)) break
                            }
                        }
                    }

                    // Every day of the window is visited; days without appointments are skipped,
                    // and each day's list is sorted in place before being added.
                    var iteratingDate = startDate
                    // Capacity for 13 months of 31 days
                    val schedule = Schedule(403)
                    while (true) {
                        val byMonthDim1 = byMonth.get(iteratingDate.year)
                        val byDayDim1 = byMonthDim1?.get(iteratingDate.monthOfYear)
                        val listDim1 = byDayDim1?.get(iteratingDate.dayOfMonth)
                        if (listDim1?.isNotEmpty() == true) {
                            listDim1.sortWith(AppointmentsScheduleProvider.AppointmentComparator)
                            schedule.add(DayAppointments(iteratingDate, listDim1))
                        }

                        iteratingDate = iteratingDate.plusDays(1)
                        if (iteratingDate.isAfter(endDate)) break
                    }

                    AppointmentsScheduleContainer(schedule, byMonth, startDate, endDate, canLoadMore)
                }
                .toObservable()

        return result
    }
}
