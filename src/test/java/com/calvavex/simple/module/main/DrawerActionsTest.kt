/*
 * Drives the main launcher's drawer actions end to end against the fake backend held by the
 * `TestApp` rule, checking what ends up in the local Realm store. Each test signs in, syncs so
 * Realm starts from the server's seeded clients, starts the launcher, then triggers one drawer
 * row. Because each action finishes on background work, the tests poll with `waitUntil` and then
 * assert on the sorted first names that `localClients` reads.
 */
package com.calvavex.simple.module.main

import com.calvavex.simple.R
import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerActionsTest {
    @get:Rule val app = TestApp()

    /**
     * Reads every `Client` row in Realm, drops rows without a first name and sorts the rest, so
     * the assertions do not depend on storage order.
     */
    private fun localClients() = app.instance<RealmStack>().realm.where(Client::class.java).findAll().mapNotNull { it.firstName }.sorted()

    @Test
    fun syncBringsWhatChangedOnTheServerIntoTheApp() {
        app.signIn()
        app.sync()
        val main = startMain().get()
        // The client is added on the server only after the launcher's own start-up sync, so only
        // the drawer's Synchronize action can bring it in.
        app.backend.addClient("Morgan", "Hale", "morgan.hale@example.test")

        main.tapDrawerItem(R.string.synchronize_menu)

        // Waits for the new name first, then compares the whole list, so a failure shows the full
        // set rather than a timeout.
        app.waitUntil { "Morgan" in localClients() }
        assertEquals(listOf("Avery", "Jordan", "Morgan"), localClients())
    }

    @Test
    fun clearCacheDropsLocalDataAndLoadsEverythingAgain() {
        app.signIn()
        app.sync()
        // Writes a client under an `externalId` the server never sent, so it can only disappear if
        // the cache is really dropped.
        app.instance<RealmStack>().realm.executeTransaction { it.insertOrUpdate(Client().apply { externalId = 900; firstName = "Unsent" }) }
        val main = startMain().get()

        main.tapDrawerItem(R.string.setting_clear_cache)

        // Both conditions are needed: right after the drop the list is briefly empty, which
        // already lacks the local-only row but has not reloaded yet.
        app.waitUntil { "Unsent" !in localClients() && localClients().isNotEmpty() }
        assertEquals(listOf("Avery", "Jordan"), localClients())
    }

    @Test
    fun logOutEndsTheSessionAndOpensTheLoginScreen() {
        app.signIn()
        app.sync()
        val main = startMain().get()

        main.binding.navigationDrawerContent.drawerBottomMenuItem.root.performClick()

        // Peeks rather than takes the next started activity, so the queue is left as it was.
        app.waitUntil { shadowOf(app.app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(app.instance<User>().isLoggedIn)
        // Logging out must also empty the local client store, not just clear the session flag.
        assertTrue(localClients().isEmpty())
    }
}
