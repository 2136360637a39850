/*
 * Hosts the main tabs and the drawer, and runs account sync. onCreate tracks the app open, sends a
 * signed-out user to login, and otherwise binds the drawer, builds the four tab pages and, on
 * first creation only, syncs and opens any push target. Drawer items route to other screens or
 * start a sync, and every sync shows a progress dialog and then refreshes the Refreshable
 * fragments and the drawer header. Tab fragments call back through the public methods to switch
 * tabs, hide the bottom bar or lock the drawer.
 */
package com.calvavex.simple.module.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import analytic.AnalyticsEvent
import appointment.AppointmentArgs
import app.binding.MainActivityBinding
import app.pager.PageFragmentAdapter
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.base.view.Refreshable
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.User
import com.calvavex.simple.module.affiliate.AffiliateActivity
import com.calvavex.simple.module.calendar.CalendarControllerFragment
import com.calvavex.simple.module.connectedclients.ConnectedClientsFragment
import com.calvavex.simple.module.main.util.NavigationDrawerDelegate
import com.calvavex.simple.module.messenger.MessagesFragment
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.module.reminders.RemindersFragment
import com.calvavex.simple.network.SyncUseCase
import com.calvavex.simple.response.SyncResponse
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.AppOpenedEvent
import com.calvavex.simple.util.analytic.event.GetHelpEvent
import io.reactivex.Observable
import org.kodein.di.instance
import app.jsonapi.subscribeIoObserveMain

/**
 * The launcher: the drawer and the Calendar, Clients, Messages and Reminders tabs. A signed-out
 * user is sent to the login screen instead.
 */
class MainActivity : SimplePresenterActivity<MainPresenter.MainView, MainPresenter, Parcelable, MainActivityBinding>(),
    MainPresenter.MainView, ConnectedClientsFragment.OnClientClickListener {

    private val currentUser: User by kodein.instance()
    private val preferenceRepository: AppSettings2 by kodein.instance()
    private val syncUseCase: SyncUseCase by kodein.instance()
    private val analyticManager: AnalyticManager by kodein.instance()

    /**
     * Lazy, so it is created on first use when onCreate binds it.
     */
    private val navigationDrawerDelegate by lazy { NavigationDrawerDelegate(preferenceRepository) }

    override fun buildPresenter() = MainPresenter(kodein)

    override fun createBinding() = MainActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked before the login check, so signed-out opens are counted too.
        analyticManager.track(AppOpenedEvent(currentUser.isLoggedIn))
        if (!currentUser.isLoggedIn) {
            router.openLogin()
            // finish and return skip the drawer, tabs and sync for a signed-out user.
            finish()
            return
        }
        navigationDrawerDelegate.bind3(binding, currentUser, ::onDrawerItemClicked)
        setupTabs()
        // Only on first creation: a recreated activity neither syncs again nor reopens the push
        // target.
        if (savedInstanceState == null) {
            synchronize(syncUseCase.synchronize())
            openPushTarget(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A push tapped while this activity already exists arrives here instead of in onCreate.
        openPushTarget(intent)
    }

    /**
     * A tapped push (FcmService) names a conversation or an appointment in its url, with the id as
     * the first path segment.
     */
    private fun openPushTarget(intent: Intent) {
        // No url extra or no path segment means there is nothing to open.
        val url = Uri.parse(intent.getStringExtra("url") ?: return)
        val id = url.pathSegments.firstOrNull() ?: return
        // Example: host conversation with path /42 opens conversation 42; any other host with path
        // /123 opens appointment 123.
        if (url.host == "conversation") router.openConversation(id, CreateConversationType.CONVERSATION_ID)
        else router.openAppointment(AppointmentArgs(id.toLong()))
    }

    private fun setupTabs() {
        // Page positions follow the orderInCategory of the bottom navigation items.
        binding.viewPager.adapter = PageFragmentAdapter(supportFragmentManager).apply {
            putFragment(0, CalendarControllerFragment())
            putFragment(1, ConnectedClientsFragment.newInstance())
            putFragment(2, MessagesFragment())
            putFragment(3, RemindersFragment())
        }
        // Three pages beside the current one keep all four tab fragments alive.
        binding.viewPager.offscreenPageLimit = 3
        with(binding.bottomNavigation) {
            inflateMenu(R.menu.main_bottom_navigation)
            setOnItemSelectedListener { item ->
                binding.viewPager.currentItem = item.order
                true
            }
        }
    }

    private fun onDrawerItemClicked(id: String) {
        navigationDrawerDelegate.closeDrawer()
        // Ids are matched exactly; any other id only closes the drawer.
        when (id) {
            "Settings" -> router.openSettings()
            "Security Checkup" -> router.openSecurityCheckup()
            "Affiliate" -> startActivity(Intent(this, AffiliateActivity::class.java))
            "Get Help" -> {
                analyticManager.track(GetHelpEvent.INSTANCE)
                router.openGetHelp()
            }
            "Sync" -> {
                analyticManager.track(AnalyticsEvent.SyncAccountEvent)
                synchronize(syncUseCase.synchronize())
            }
            "Clear Cache" -> {
                analyticManager.track(AnalyticsEvent.ClearCacheEvent)
                currentUser.clearCache()
                synchronize(syncUseCase.synchronize(true))
            }
            "LogOut" -> currentUser.logOut()
        }
    }

    /**
     * Runs the sync under the progress dialog, then refreshes the tabs and the drawer header.
     */
    private fun synchronize(sync: Observable<SyncResponse>) {
        showHudDialog(getString(R.string.progress_hud_sync))
        // Works on the io scheduler and delivers on main; bindUntilDestroy drops the result once
        // the activity is destroyed, and doOnTerminate dismisses the dialog on success and on
        // error alike.
        sync.subscribeIoObserveMain()
            .compose(bindUntilDestroy<SyncResponse>())
            .doOnTerminate { dismissHud() }
            .subscribe({
                navigationDrawerDelegate.updateProfileHeader(currentUser)
                // Only top-level fragments that implement Refreshable are refreshed.
                supportFragmentManager.fragments.filterIsInstance<Refreshable>().forEach { it.refresh() }
            }, { error -> showError(apiError.getErrorMessage(error)) })
    }

    override fun onClientClick(clientId: Int) = router.openClient(clientId)

    fun selectCalendarTab() {
        // Setting the selected item runs the selection listener, which moves the pager to the
        // calendar page.
        binding.bottomNavigation.selectedItemId = R.id.tab_calendar
    }

    fun hideBottomNav() {
        binding.bottomNavigation.visibility = android.view.View.GONE
    }

    fun showBottomNav() {
        binding.bottomNavigation.visibility = android.view.View.VISIBLE
    }

    /**
     * Disabled while a tab shows its search view.
     */
    fun setDrawerActive(active: Boolean) {
        navigationDrawerDelegate.setDrawerEnabled(active)
    }

    /**
     * The toolbar avatar's tap: opens the drawer, unless a tab has disabled it.
     */
    fun onUserSignedOut() {
        navigationDrawerDelegate.openDrawer()
    }
}
