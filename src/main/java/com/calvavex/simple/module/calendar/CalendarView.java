/*
 * Contract for a calendar display that can be scrolled to a date and time, report its selected and
 * current dates, accept appointment data and refresh itself. The default methods delegate to
 * static helpers in the nested class, so an implementer gets false from the pending-scroll and
 * showing-today queries unless it overrides them. scrollToToday(boolean) goes through scrollToNow,
 * which reads the device's default time zone and then calls the implementer's own
 * scrollToDateTime.
 */
package com.calvavex.simple.module.calendar;

import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public interface CalendarView {

    default boolean getHasPendingScroll() { return CalendarViewDefaults.defaultIsReady(this); }

    Date getSelectedDate();

    void scrollToDateTime(LocalDate date, LocalTime time, boolean animate);

    void setAppointments(AppointmentsScheduleContainer event);

    LocalDate getCurrentDate();

    default boolean isShowingToday() { return CalendarViewDefaults.defaultIsSelected(this); }

    void refresh();

    void onDataChanged();

    // Default implementations and default-argument bridges for the interface's methods.
    abstract class CalendarViewDefaults {
        public static boolean defaultIsReady(CalendarView calendarView) {
            return false;
        }

        public static boolean defaultIsSelected(CalendarView calendarView) {
            return false;
        }

        public static void scrollToNow(CalendarView calendarView, boolean animate) {
            // Date and time are read in two separate calls, each in the JVM default zone converted
            // to a Joda zone.
            LocalDate now = LocalDate.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            LocalTime localTime = LocalTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            calendarView.scrollToDateTime(now, localTime, animate);
        }

        public static void scrollToToday(CalendarView calendarView, boolean animate, int flags, Object defaultImpl) {
            if (defaultImpl != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scrollToToday");
            }
            // Bit 0x1 forces animation on whatever value was passed, so flags 1 with animate false
            // still animates, while flags 0 keeps the caller's value.
            if((flags & 0x1) != 0) animate = true;
            calendarView.scrollToToday(animate);
        }

    }

    default void scrollToToday(boolean animate) { CalendarViewDefaults.scrollToNow(this, animate); }
}
