/*
 * Seeds the test backend, signs in and syncs, then queries the DAOs from DataAccessProvider on the
 * local copy. The queries are a client search with several words, the appointments of one day, and
 * the next appointment of a client. Each test adds its backend data before signIn and sync, so the
 * sync brings that data in.
 */
package com.calvavex.simple.database

import backend.Store.obj
import com.calvavex.simple.testing.TestApp
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

/** The DAO queries behind the clients tab, the calendar's day and the client screen, on synced data. */
@RunWith(RobolectricTestRunner::class)
class RealmRepositoryFactoryTest {
    @get:Rule val app = TestApp()

    /**
     * Takes today in the default time zone, moves it by daysFromNow days and sets the given hour
     * with minutes, seconds and milliseconds at zero. For example, (5, 9) gives 09:00:00.000 five
     * days ahead.
     */
    private fun localDay(daysFromNow: Int, hour: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysFromNow)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun id(o: com.google.gson.JsonObject) = o.get("id").asLong

    @Test
    fun searchByFullNameNeedsEveryWordToMatch() {
        // This client's last name contains "lee" but nothing matches "avery". Because every word
        // must match, the search must leave this client out.
        app.backend.addClient("Sam", "Leeson", null)
        app.signIn()
        app.sync()
        val found = app.instance<DataAccessProvider>().clientDao().search(hashMapOf(), "avery lee", emptyList<Int>())
        assertEquals(listOf("Avery Lee"), found.map { "${it.firstName} ${it.lastName}" })
    }

    @Test
    fun appointmentsOfADayAndTheNextAppointmentOfAClient() {
        val backend = app.backend
        // Added out of time order, 11:00 before 09:00, so the expected list shows that the day's
        // query sorts by start time.
        val late = id(backend.addAppointment(2, localDay(5, 11), 45))
        val early = id(backend.addAppointment(1, localDay(5, 9), 45))
        // Falls on day 6, so the day-5 query must not return it.
        id(backend.addAppointment(2, localDay(6, 9), 45))
        // Cancels seeded appointment 2, the one the comment below places tomorrow for client 1.
        backend.store().update("appointments", 2, obj("status", "Cancelled"))
        app.signIn()
        app.sync()
        val dao = app.instance<DataAccessProvider>()
        val appointments = dao.clinicianDefaults()

        // Any time on day 5 selects the whole day. Here 15:00 returns both appointments, the
        // earlier one first.
        assertEquals(listOf(early, late), appointments.getAppointmentsForDate(localDay(5, 15)).map { it.externalId })

        // Client 1: a session a week ago, one tomorrow (cancelled), and the early one on day 5.
        val avery = dao.clientDao().findById(1)
        // With true, the cancelled appointment 2 tomorrow counts. With false it is skipped and day
        // 5's early appointment is next.
        assertEquals(2L, appointments.findNextAppointmentForClient(avery, true, DateTime.now())?.externalId)
        assertEquals(early, appointments.findNextAppointmentForClient(avery, false, DateTime.now())?.externalId)
        // From day 7 on, client 1 has nothing left, so the result is null.
        assertNull(appointments.findNextAppointmentForClient(avery, true, DateTime(localDay(7, 0))))
    }
}
