/*
 * Loads contacts for one scope as a paged list and decides whether the view shows them or a
 * messaging error. start subscribes to connection events and then loads. Every load or search
 * replaces the previous pager subscription, so only the latest query can deliver results. Loading,
 * success and error are reported to the screen, and deliveries stop once the screen is destroyed.
 */
package com.calvavex.simple.module.messenger.contactlist.item

import com.calvavex.messaging.model.ContactScope
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.messenger.base.network.ConnectedEvent
import com.calvavex.simple.module.messenger.contactlist.item.data.ContactListDataSourceFactory
import com.calvavex.simple.module.messenger.contactlist.item.data.ContactListPager
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.util.EventBus
import com.calvavex.simple.util.SchedulerProvider
import androidx.paging.PagedList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.DIAware
import org.kodein.di.instance
import timber.log.Timber

class ContactListTabPresenter(kodein: DIAware, private val scope: String?) : SimplePresenter<ContactListTabPresenter.ContactListView>(kodein) {

    private val preferenceRepository: PreferenceRepository by kodein.instance<PreferenceRepository>()
    private val schedulerProvider: SchedulerProvider by kodein.instance<SchedulerProvider>()
    private val disposables = CompositeDisposable()
    /**
     * Computed once, when the presenter is built: it is true when getClinicians(false) returns
     * zero or one entry.
     */
    private val singleContact = dao.clinicianDao().getClinicians(false).size <= 1

    interface ContactListView : SimplePresenter.PresenterScreen {
        fun showContacts(data: PagedList<ContactViewState>)
        fun showMessagingError()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Reloads contacts, with the loading dialog, on each ConnectedEvent. This subscription is tied
     * to the screen's destroy and kept out of disposables, so the clear() that runs on each search
     * does not cancel it.
     */
    fun addContactsSubscription() {
        EventBus.tertiarySubject
            .observeOn(AndroidSchedulers.mainThread())
            .compose(screen.bindUntilDestroy())
            .filter { event -> event is ConnectedEvent }
            .subscribe({ loadContacts() }, { e -> Timber.e(e) })
    }

    fun loadContacts() {
        subscribeToContacts(showLoading = true)
    }

    fun search(searchQuery: String) {
        subscribeToContacts(searchQuery)
    }

    fun start() {
        addContactsSubscription()
        loadContacts()
    }

    fun onContactsLoaded(data: PagedList<ContactViewState>) {
        val messagingWithClientsEnabled = preferenceRepository.setting.userSettings.messagingWithClientsEnabled
        // The error shows only when client messaging is off and either the scope is CLIENT or
        // there is a single contact. For example, a different scope with three contacts still
        // shows the list.
        if (!messagingWithClientsEnabled && (scope == ContactScope.CLIENT.value || singleContact)) {
            screen.showMessagingError()
        } else {
            screen.showContacts(data)
        }
    }

    fun subscribeToContacts(searchText: String? = null, showLoading: Boolean = false) {
        if (showLoading) {
            screen.showHudDialog(stringProvider.formatStrings(R.string.loading))
        }
        // Disposes the previous pager before starting a new one, so a slower earlier query cannot
        // overwrite newer results.
        disposables.clear()
        val factory = ContactListDataSourceFactory(
            messagingApiManager,
            ContactScope.from(scope),
            searchText
        )
        val subscription = ContactListPager(
            factory,
            schedulerProvider
        )
            .build()
            .compose(screen.bindUntilDestroy())
            .subscribe({ contacts ->
                onContactsLoaded(contacts)
                screen.dismissHud()
            }) { throwable ->
                screen.showError(
                    stringProvider.formatStrings(R.string.something_went_wrong)
                )
                Timber.e(throwable)
            }
        disposables.add(subscription)
    }

}
