/*
 * Hosts the client form as tabs in a ViewPager. The view model is built lazily from the launch
 * arguments and publishes screen info, which displayData turns into the title, the tab strip's
 * visibility and the set of contacts and billing tabs. Navigation events end the screen with a
 * result. onCreate must inflate the binding before the toolbar or any tab code touches the
 * lateinit binding. Tab titles act as keys in the shared adapter: the details tab is added in
 * onCreate, and the other two are added or removed by title on each update.
 */
package com.calvavex.simple.module.clientform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.binding.ClientFormActivityBinding
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.module.clientform.model.ClientFormScreenInfo
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.viewmodel.ClientFormViewModel
import com.calvavex.simple.module.clientform.viewmodel.ClientFormViewModelFactory
import com.calvavex.simple.module.clientformtabbillng.ClientFormBillingFragment
import com.calvavex.simple.module.clientformtabcontacts.ClientFormContactsFragment
import com.calvavex.simple.module.clientformtabdetails.ClientFormDetailsFragment
import com.calvavex.simple.util.ui.TabPagerAdapter

class ClientFormActivity : BaseViewModelActivity<ClientFormScreenInfo, ClientFormViewModel>() {

    /**
     * Created on first access and shared by onCreate, updateTabs and shouldHideTabs; its page
     * count decides whether the tab strip is hidden.
     */
    val adapter: TabPagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }
    override val viewModel: ClientFormViewModel
            by viewModels {
                // This runs only when viewModel is first read, so a launch without ClientFormArgs
                // fails at that point with IllegalStateException.
                val clientFormArgs = args<ClientFormArgs>()
                        ?: throw IllegalStateException("Bundle has to be provided")
                ClientFormViewModelFactory(kodein, clientFormArgs.clientId, clientFormArgs.emailProvided, clientFormArgs.thisType, clientFormArgs.newClient, clientFormArgs.hasContacts, clientFormArgs.relationship)
            }

    private lateinit var binding: ClientFormActivityBinding

    private fun dispatchNavigation(navigationDestination: BaseViewModel.NavigationDestination) {
        // Only FinishWithResult is handled here; any other destination matches no branch and does
        // nothing.
        when (navigationDestination) {
            is ClientFormViewModel.ClientFormResult.FinishWithResult -> finishWithResult(navigationDestination)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        with(supportActionBar) { this?.setDisplayHomeAsUpEnabled(true) }
    }

    private fun setupViewPager() {
        // Inflation and setContentView happen here, so this must run before setupToolbar or any
        // other use of binding.
        binding = ClientFormActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.viewPager) {
            // Keeps two pages on either side alive, enough for every one of the three possible
            // tabs to stay created.
            offscreenPageLimit = 2
            adapter = this@ClientFormActivity.adapter
        }
        binding.tabs.setupWithViewPager(binding.viewPager)
    }

    override fun displayData(data: ClientFormScreenInfo?) {
        data ?: return
        setActionBarTitle(data.title)
        with(binding.tabs) {
            // updateTabs runs right after this and may set visibility again, so its result is the
            // one that sticks.
            visibility = if (shouldHideTabs(data.clientFormViewState.thisType)) View.GONE else View.VISIBLE
        }
        updateTabs(data.showContacts, data.showBilling)
    }

    fun finishWithResult(result: ClientFormViewModel.ClientFormResult.FinishWithResult) {
        // Cancelled only when there is neither a positive id nor a contact. For example,
        // externalId 0 with no contact gives RESULT_CANCELED, while externalId 42 gives RESULT_OK
        // with the extras below.
        if (result.externalId <= 0 && result.contact == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val returnIntent = Intent().apply {
                putExtra("clientId", result.externalId)
                putExtra("newClient", result.newClient)
                putExtra("hasContacts", result.hasContacts)
                putExtra("emailProvided", result.emailProvided)
                putExtra("contactName", result.contactName)
                result.contact?.let { putExtra("extra_relationship", it) }
            }
            setResult(Activity.RESULT_OK, returnIntent)
        }
        finish()
    }

    fun shouldHideTabs(thisType: ThisType): Boolean {
        val newClient = args<ClientFormArgs>()?.newClient
        // Elvis binds tighter than ||, so this is true for CONTACT, or for a new client (null read
        // as false), or when the adapter holds a single tab.
        return (thisType == ThisType.CONTACT) || (newClient ?: false || adapter.count == 1)
    }

    fun updateTabs(showContacts: Boolean, showBilling: Boolean) {
        val contactsTitle = getString(R.string.tab_client_form_contacts)
        val billingTitle = getString(R.string.tab_client_form_billing)

        with(binding.tabs) {
            if (showContacts) {
                // Titles are the adapter keys, so this check stops repeated updates from adding a
                // second contacts tab.
                if (!adapter.containsTitle(contactsTitle)) {
                    adapter.addFragment(ClientFormContactsFragment.create(), contactsTitle)
                }
                visibility = View.VISIBLE
            } else {
                adapter.removeFragment(contactsTitle)
            }
        }

        with(binding.tabs) {
            if (showBilling) {
                if (adapter.containsTitle(billingTitle).not()) {
                    adapter.addFragment(ClientFormBillingFragment.newInstance(), billingTitle)
                }
                visibility = View.VISIBLE
            } else {
                adapter.removeFragment(billingTitle)
            }

            // With one tab left, the strip is hidden whatever the branches above set.
            if (adapter.count == 1) {
                visibility = View.GONE
                setupTextAppearance()
            }
        }
        // Makes the ViewPager pick up the pages added or removed above.
        adapter.notifyDataSetChanged()
        binding.tabs.setupTextAppearance()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewPager()
        setupToolbar()
        // Sets a default result, so a finish with no explicit result reports OK.
        setResult(Activity.RESULT_OK)

        subscribeEvent(viewModel.navigationLiveData) {
            dispatchNavigation(it)
        }
        viewModel.onCreate()

        // Adds the details tab only when the view model already has screen state, and only on a
        // fresh start or an empty adapter, so it is not added twice.
        if (viewModel.screenState.value != null && (savedInstanceState == null || adapter.count == 0)) {
            val fragment = ClientFormDetailsFragment.newInstance()
            val title = getString(R.string.tab_client_form_details)
            adapter.addFragment(fragment, title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.client_form_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
            item.itemId == R.id.saveClientItem -> {
                viewModel.saveClient()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to refresh each time the screen comes back to the foreground.
        viewModel.onUpdateRequest()
    }

    companion object
}
