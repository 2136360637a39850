/*
 * Shows messaging contacts in a tabbed ViewPager with a toolbar search. The presenter decides
 * between single and multiple practices and calls showTabs. Tapping a contact goes through
 * openChat, presenter.selectContact and openConversation to the router. Search text is pushed into
 * a BehaviorSubject that the tab fragments read through getContactEvents. The selected page index
 * is kept in the @State position field so that onResume can return to it.
 */
package com.calvavex.simple.module.messenger.contactlist

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evernote.android.state.State
import com.calvavex.messaging.model.ContactScope
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.module.messenger.contactlist.ContactListPresenter.ContactListView
import com.calvavex.simple.module.messenger.contactlist.item.ContactListTabFragment
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.util.ui.TabPagerAdapter
import app.binding.ContactListBinding
import io.reactivex.subjects.BehaviorSubject

class ContactListActivity : SimplePresenterActivity<ContactListView, ContactListPresenter, Parcelable, ContactListBinding>(), ContactListView, ContactListCallback {

    /**
     * BehaviorSubject replays the latest query to late subscribers, so a tab created after typing
     * still gets the current filter.
     */
    private val searchQueries = BehaviorSubject.create<String>()

    override fun getContactEvents(): BehaviorSubject<String> = searchQueries

    @State
    var position: Int = 0

    override fun createBinding() = ContactListBinding.inflate(layoutInflater)

    override fun openChat(contactId: String) {
        presenter.selectContact(contactId)
    }

    override fun buildPresenter() = ContactListPresenter(kodein)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter answers by calling showTabs, so the tabs are built during onCreate.
        presenter.onViewCreated()
    }

    override fun showTabs(isSinglePractice: Boolean) {
        binding.viewPager.apply {
            val tabAdapter = TabPagerAdapter(supportFragmentManager)
            adapter = tabAdapter
            // At most three tabs exist, so a limit of 3 keeps every tab fragment alive while
            // switching.
            offscreenPageLimit = 3
            binding.tabs.setupWithViewPager(this)

            val allTab = ContactListTabFragment.create()
            tabAdapter.addFragment(allTab, getString(R.string.contact_list_tab_all))
            if (!isSinglePractice) {
                val simpleClientAndClinicianTab = ContactListTabFragment.create(ContactScope.CLIENT.value)
                tabAdapter.addFragment(simpleClientAndClinicianTab, getString(R.string.contact_list_tab_clients_n_contacts))
                val teamTab = ContactListTabFragment.create(ContactScope.TEAM.value)
                tabAdapter.addFragment(teamTab, getString(R.string.contact_list_tab_team))

            } else {
                // With a single practice only the All tab exists, so the tab strip is hidden.
                binding.tabs.visibility = View.GONE
            }

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) {
                    // Qualified so that it writes the activity's saved field and not the listener
                    // parameter of the same name.
                    this@ContactListActivity.position = position
                }
            })
            // Fragments were added after the adapter was attached, so the pager must be told to
            // refresh.
            tabAdapter.notifyDataSetChanged()
        }
    }

    fun initializeSearchView(searchView: SimpleSearchView) {
        // A null query is sent as an empty string, because the subject holds non-null strings.
        searchView.setOnQueryTextListener(SimpleSearchView.QueryTextListener { query ->
            searchQueries.onNext(query ?: "")
        })
        searchView.setOnBackButtonClickListener(SimpleSearchView.BackButtonListener {
            finish()
            true
        })
        searchView.show()
    }

    override fun openConversation(contactId: String) = router.openConversation(contactId, CreateConversationType.CONTACT_ID)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_messaging_contact_list, menu)

        menu.findItem(R.id.searchItem)?.also { searchItem ->
            binding.toolbarWrapper.searchView.setMenuItem(searchItem)
            // Runs only when the inflated menu contains searchItem, and shows the search view at
            // once.
            initializeSearchView(binding.toolbarWrapper.searchView)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Returns to the saved page without animation; position is restored from state by the
        // generated state saver.
        binding.viewPager.setCurrentItem(position, false)
    }
}
