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
import org.kodein.di.instance
import org.kodein.di.u_2
import t2.g_2

class ContactListTabPresenter(kodein: u_2, private val scope: String?) : SimplePresenter<ContactListTabPresenter.ContactListView>(kodein) {

    private val preferenceRepository: PreferenceRepository by kodein.instance<PreferenceRepository>()
    private val schedulerProvider: SchedulerProvider by kodein.instance<SchedulerProvider>()
    private val disposables = hf.a_2()
    private val singleContact = dao.clinicianDao().getClinicians().size <= 1

    interface ContactListView : SimplePresenter.PresenterScreen {
        fun showContacts(data: g_2)
        fun showMessagingError()
    }

    override fun onDestroy() {
        disposables.d()
        super.onDestroy()
    }

    fun addContactsSubscription() {
        EventBus.tertiarySubject
            .observeOn(gf.a_2.c())
            .compose(getScreen().bindUntilDestroy())
            .filter { event -> event is ConnectedEvent }
            .subscribe({ loadContacts() }, { e -> bk.a_2.a.c(e) })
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

    fun onContactsLoaded(data: g_2) {
        val messagingWithClientsEnabled = preferenceRepository.getSetting().userSettings.messagingWithClientsEnabled
        if (!messagingWithClientsEnabled && (scope == ContactScope.CLIENT.value || singleContact)) {
            getScreen().showMessagingError()
        } else {
            getScreen().showContacts(data)
        }
    }

    fun subscribeToContacts(searchText: String? = null, showLoading: Boolean = false) {
        if (showLoading) {
            getScreen().showHud(getStringProvider().formatStrings(R.string.loading))
        }
        disposables.d()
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
            .compose(getScreen().bindUntilDestroy())
            .subscribe({ contacts ->
                onContactsLoaded(contacts)
                getScreen().dismissHud()
            }) { throwable ->
                getScreen().showError(
                    getStringProvider().formatStrings(R.string.something_went_wrong)
                )
                bk.a_2.a.c(throwable)
            }
        disposables.c(subscription)
    }

}
