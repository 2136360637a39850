package com.calvavex.simple.network

import app.settings.AppSettings2
import backend.Store.obj
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.util.RealmStack
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SyncUseCaseTest {
    @get:Rule val app = TestApp()

    private val realm get() = app.instance<RealmStack>().realm

    /**
     * Sorted so the checks do not depend on the order Realm returns rows in.
     */
    private fun clientIds() = realm.where(Client::class.java).findAll().map { it.externalId }.sorted()

    /** The drawer's Sync: a delta sync from the latest stored change. */
    private fun deltaSync() {
        var done = false
        var failure: Throwable? = null
        // Called without the true argument that TestApp.sync passes; the error is kept and
        // rethrown below so it fails the test on the test thread instead of reaching RxJava's
        // global handler.
        app.instance<SyncUseCase>().synchronize().subscribe({}, { failure = it }, { done = true })
        app.waitUntil { done || failure != null }
        failure?.let { throw AssertionError("delta sync failed", it) }
    }

    @Test
    fun fullSyncFillsTheDatabaseAndDeltaSyncAppliesTheServersChanges() {
        // Added before the first sync, so it arrives as a third client whose record is later
        // deleted on the server.
        val gone = app.backend.addClient("Pat", "Moreno", null).get("id").asInt
        // A practice user that the backend made, on the first sync.
        app.signIn(app.backend.addUser("lee@example.test", "pass-2", "Lee", "Chen").get("email").asString)
        app.sync()
        assertEquals("Lee", app.instance<AppSettings2>().setting.userSettings.firstName)
        assertEquals(listOf(1, 2, gone), clientIds())
        assertEquals(listOf(1L, 2L, 3L), realm.where(Appointment::class.java).findAll().map { it.externalId }.sorted())
        assertEquals("Dana", realm.where(Clinician::class.java).equalTo("externalId", 1).findFirst()?.firstName)
        assertEquals("Main Street Office", realm.where(Office::class.java).findFirst()?.displayName)

        // Meanwhile on the server: a new client with an appointment, a renamed client, deletions.
        val backend = app.backend
        val sam = backend.addClient("Sam", "Rivera", "sam@example.test").get("id").asInt
        // 3 × 86,400,000 ms puts the new appointment three days ahead of now.
        val added = backend.addAppointment(sam.toLong(), Date(System.currentTimeMillis() + 3 * 86_400_000L), 50).get("id").asLong
        backend.store().update("clients", 2, obj("last_name", "Park"))
        backend.store().delete("clients", gone)
        backend.store().delete("appointments", 3)

        // The delta must add Sam and his appointment, apply the rename of client 2 and drop both
        // the deleted client and appointment 3.
        deltaSync()

        assertEquals(listOf(1, 2, sam), clientIds())
        assertEquals("Park", realm.where(Client::class.java).equalTo("externalId", 2).findFirst()?.lastName)
        assertEquals(listOf(1L, 2L, added), realm.where(Appointment::class.java).findAll().map { it.externalId }.sorted())
        // The new appointment must also be linked to the new client, not only stored.
        assertEquals(sam, realm.where(Appointment::class.java).equalTo("externalId", added).findFirst()?.client?.id)
    }

    @Test
    fun aUserWithNoPermissionsStillSyncsTheTeam() {
        // Clinician 1 gets an empty permissions object; the sync must still store the clinician,
        // with adjustBilling read as false.
        app.backend.store().update("users", 1, obj("permissions", obj()))
        app.signIn()
        app.sync()
        assertEquals(false, realm.where(Clinician::class.java).equalTo("externalId", 1).findFirst()?.permissions?.adjustBilling)
    }

    @Test
    fun aDeltaThatLeavesClientsMissingFetchesAndStoresEveryPage() {
        app.signIn()
        app.sync()
        // The local copy lost client 2, and its latest change is newer than anything on the server.
        realm.executeTransaction {
            it.where(Client::class.java).equalTo("externalId", 2).findFirst()!!.deleteFromRealm()
            it.where(Client::class.java).equalTo("externalId", 1).findFirst()!!.updatedAt = Date(System.currentTimeMillis() + 86_400_000L)
        }

        deltaSync()

        assertEquals(listOf(1, 2), clientIds())
    }
}
