/*
 * Shows one client's screen: a collapsing header with name, subtitle, badges and contact
 * shortcuts, a floating action menu, and a tab pager whose pages depend on the client type. The
 * view model is built from the activity's ClientBundle arguments. On every resume it is asked for
 * fresh data and documents, and each ClientScreenInfo it publishes goes through displayData into
 * the bind methods. User actions are passed to the view model, which answers with navigation
 * destinations that handleNavigation turns into router calls or dialogs. Payment and appointment
 * screens are started with request codes so their results return through onActivityResult.
 */
package com.calvavex.simple.module.clientdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.activity.viewModels
import app.binding.ClientDetailsActivityBinding
import app.intake.IntakeDocumentSuccessDialog
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Email
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.module.clientdetails.clientcontacts.ClientContactsFragment
import com.calvavex.simple.module.clientdetails.clientdetails.ClientDetailsFragment
import com.calvavex.simple.module.clientdetails.clientoverview.ClientOverviewDocumentsFragment
import com.calvavex.simple.module.clientdetails.model.ClientPhonesInformation
import com.calvavex.simple.module.clientdetails.model.ClientScreenInfo
import com.calvavex.simple.module.clientdetails.util.ClientContactDialogManager
import com.calvavex.simple.module.clientdetails.viewmodel.ClientViewModel
import com.calvavex.simple.module.clientdetails.viewmodel.ClientViewModelFactory
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.connectedclients.connectedClientsModule
import com.calvavex.simple.module.intakeclients.DocumentsIntakeRequest
import com.calvavex.simple.module.intakedocuments.IntakeFormBundle
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.util.ui.ViewPositionListener
import com.calvavex.simple.util.ui.TabPagerAdapter
import com.calvavex.simple.util.ui.popupMessageModule
import java.text.SimpleDateFormat
import java.util.Locale
import org.kodein.di.DI
import org.kodein.di.instance

class ClientActivity : BaseViewModelActivity<ClientScreenInfo, ClientViewModel>() {
    /**
     * Created lazily on first access, which is the subscribeEvent call in onCreate; if the
     * activity was started without ClientBundle arguments, error throws IllegalStateException
     * there and the screen never opens.
     */
    override val viewModel: ClientViewModel by viewModels {
            val bundle = args<ClientBundle>()
                ?: error("Should provide args for activity")

            ClientViewModelFactory(
                kodein,
                bundle.clientId,
                bundle.showSuccessIntakeDialog,
                bundle.intakeRecipientsNames,
                bundle.hashedClientId
            )
    }

    /**
     * Resolved lazily from kodein, whose module list below includes popupMessageModule built with
     * this activity.
     */
    private val popupMessage: ViewPositionListener by kodein.instance()
    private lateinit var binding: ClientDetailsActivityBinding
    /**
     * Stays null until displayClient first receives a non-null client; ensureContactsTab returns
     * early while it is null.
     */
    private var adapter: TabPagerAdapter? = null
    /**
     * Set only in onCreateOptionsMenu, so a setEditIconEnabled call that comes before the menu is
     * inflated tints nothing until the next displayData.
     */
    private var editMenuItem: MenuItem? = null

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(popupMessageModule(this@ClientActivity))
        import(connectedClientsModule(kodein))
    }

    // The contacts tab is shown for clients with visible relationships, and for couples with more than two
    @Suppress("MagicNumber")
    fun ensureContactsTab(data: Client, clientId: Int) {
        // Before the tabs exist there is nothing to add to or remove from.
        val pagerAdapter = adapter ?: return
        // Any other type, such as ClientContact, leaves the tab set untouched, so it neither gains
        // nor loses a contacts tab here.
        if (data.thisType == "Client" || data.thisType == "ClientCouple") {
            // A Client needs one visible relationship; a ClientCouple needs more than two. For
            // example, a couple with two visible relationships fails because 2 > 2 is false and
            // gets the tab removed, while three visible relationships add it.
            if (data.clientRelationships.any { !it.isHidden } && (
                        data.thisType == "Client" ||
                                data.clientRelationships.filter { !it.isHidden }.size > 2
                        )
            ) {
                // displayData runs on every data refresh, so the title check keeps the same tab
                // from being added twice.
                if (!pagerAdapter.containsTitle(getString(R.string.tab_client_contact_info))) {
                    pagerAdapter.addFragment(
                        ClientContactsFragment.newInstance(clientId),
                        getString(R.string.tab_client_contact_info)
                    )
                    pagerAdapter.notifyDataSetChanged()
                    // Tab styling is applied again after the set of tabs changes, as in
                    // removeContactsTab.
                    binding.tabs.setupTextAppearance()
                }
            } else {
                // adapter is non-null at this point because of the early return above.
                removeContactsTab()
            }
        }
    }

    /**
     * A null screen state is ignored. displayClient runs first because it creates the pager and
     * adds the contacts tab before the other sections are bound.
     */
    override fun displayData(data: ClientScreenInfo?) {
        data ?: return
        displayClient(data)
        bindActions(data.client, data.allowToEditBilling)
        bindEmails(data.emails)
        bindMessageGroup(data.isSecureMessagingEnable)
        bindPhones(data.phones)
        setAddDocumentVisible(data.clientAllowedToAddDocuments)
        setEditIconEnabled(data.allowToEditClient)
    }

    private fun handleNavigation(navigationDestination: BaseViewModel.NavigationDestination) {
        // Each destination maps to exactly one router call or dialog; a destination not listed
        // here does nothing.
        when (navigationDestination) {
            is ClientViewModel.Destination.ShowSuccessIntakeDialog -> showIntakeDialog(navigationDestination.client, navigationDestination.recipientsNames)
            is ClientViewModel.Destination.OpenClientIntake -> openIntakeClients(navigationDestination.bundle)
            is ClientViewModel.Destination.OpenIntakeForm -> openIntakeDocuments(navigationDestination.bundle)
            is ClientViewModel.Destination.OpenAppointmentScreen -> openAppointmentForm(navigationDestination.bundle)
            is ClientViewModel.Destination.OpenEditClientScreen -> openClientForm(navigationDestination.bundle)
            is ClientViewModel.Destination.OpenConversationScreen -> openConversation(navigationDestination.clientHashedId)
            is ClientViewModel.Destination.Close -> close()
            is ClientViewModel.Destination.OpenPaymentScreen -> openPayment(navigationDestination.bundle)
            is ClientViewModel.Destination.EditUnavailable -> showNoEditPermissionsDialog()
        }
    }

    private fun showIntakeDialog(client: Client, recipientsNames: String?) {
        // recipientsNames falls back to the client's display name. The dialog's action opens the
        // appointment form with APPOINTMENT_FORM_REQUEST_CODE, so any warning it returns is shown
        // through onActivityResult.
        IntakeDocumentSuccessDialog(
            this,
            recipientsNames ?: client.clientDisplayName()
        ) {
            router.openAppointmentForm(this, AppointmentFormArgs(clientId = client.externalId), APPOINTMENT_FORM_REQUEST_CODE)
        }.show()
    }

    private fun openIntakeClients(bundle: DocumentsIntakeRequest) {
        router.openClientIntake(bundle)
    }

    private fun openAppointmentForm(bundle: AppointmentFormArgs) {
        router.openAppointmentForm(this, bundle, APPOINTMENT_FORM_REQUEST_CODE)
    }

    private fun openConversation(clientHashedId: String) {
        router.openConversation(clientHashedId, CreateConversationType.CLIENT_ID)
    }

    private fun openClientForm(bundle: ClientFormArgs) {
        // Request code 0 is not checked in onActivityResult, so the client form's result is not
        // handled here; the data reload in onResume picks up any edits.
        router.openClientForm(this, bundle, 0)
    }

    private fun openIntakeDocuments(bundle: IntakeFormBundle) {
        router.openIntakeForm(bundle)
    }

    private fun openPayment(bundle: AddPaymentBundle) {
        router.openPaymentAllocation(this, bundle, PAYMENT_SENT_REQUEST_CODE)
    }

    private fun showNoEditPermissionsDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setMessage(R.string.client_no_edit_permissions_message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupToolbar()
        // The observer is attached before viewModel.onCreate so that a destination triggered
        // during creation, such as the intake success dialog, has a handler.
        subscribeEvent(viewModel.navigationLiveData, ::handleNavigation)
        viewModel.onCreate()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume reloads the screen after returning from the edit, payment,
        // appointment or intake screens.
        viewModel.requestData()
        viewModel.requestDocuments()
        binding.tabs.setupTextAppearance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A confirmed payment shows a popup message anchored to the root container.
            requestCode == PAYMENT_SENT_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                popupMessage.onPositionChanged(binding.container, R.string.payment_added_message)
            }
            requestCode == APPOINTMENT_FORM_REQUEST_CODE && resultCode == Activity.RESULT_OK ->
                data?.getStringExtra("warning")?.let {
                    showWarningDialog(it)
                }
        }
    }

    private fun showWarningDialog(warning: String) {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme).apply {
            setMessage(warning)
            setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            // The warning cannot be dismissed by back or outside taps, only with OK.
            setCancelable(false)
        }.show()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun close() {
        // When this screen is the only activity in its task, the main screen is opened first so
        // that finishing does not leave the app.
        if (isTaskRoot) {
            router.openMain()
        }
        finish()
    }

    private fun initBinding() {
        // The binding must exist before setupToolbar and every bind method, which all read its
        // views.
        binding = ClientDetailsActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        val typeface = ResourcesCompat.getFont(this, R.font.roboto_regular)
        binding.collapsingToolbar.setCollapsedTitleTypeface(typeface)
        binding.collapsingToolbar.setExpandedTitleTypeface(typeface)
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly; the view model
        // decides, and closing happens only through the Close destination.
        viewModel.onCloseClick()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.client_menu, menu)
        // Kept so setEditIconEnabled can tint the icon later.
        editMenuItem = menu.findItem(R.id.editClientItem)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                // Unlike the back button, the toolbar's up arrow sets RESULT_OK for the caller
                // before asking the view model to close.
                setResult(Activity.RESULT_OK)
                viewModel.onCloseClick()
                return true
            }

            item.itemId == R.id.editClientItem -> {
                // The view model answers through handleNavigation, either with the edit screen or
                // with the no-permission dialog.
                viewModel.onEditClick()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    fun displayClient(data: ClientScreenInfo) {
        data.client?.let { client ->
            var birthDay: String? = null
            // Tabs are built only once; later refreshes do not rebuild them even if the client
            // type changes, and only the contacts tab is added or removed.
            if (adapter == null) {
                adapter = TabPagerAdapter(supportFragmentManager)
                adapter?.let { pagerAdapter ->
                    binding.viewpager.adapter = pagerAdapter
                    binding.tabs.setupWithViewPager(binding.viewpager)
                    // Client and ClientCouple get Overview and Details tabs with a visible tab
                    // strip. Every other type gets a single Details page titled with the
                    // contact-info string and a hidden strip; ensureContactsTab skips those types,
                    // so that page is never taken for the contacts tab.
                    if (client.thisType == "Client" || client.thisType == "ClientCouple") {
                        pagerAdapter.addFragment(
                            ClientOverviewDocumentsFragment.newInstance(data.clientId),
                            getString(R.string.tab_client_overview)
                        )
                        pagerAdapter.addFragment(
                            ClientDetailsFragment.newInstance(data.clientId),
                            getString(R.string.tab_client_details_info),
                        )
                        binding.tabs.visibility = View.VISIBLE
                    } else {
                        pagerAdapter.addFragment(
                            ClientDetailsFragment.newInstance(data.clientId),
                            getString(R.string.tab_client_contact_info),
                        )
                        binding.tabs.visibility = View.GONE
                    }
                    pagerAdapter.notifyDataSetChanged()
                }
            }
            // Runs on every refresh, so the contacts tab follows changes in the client's
            // relationships.
            ensureContactsTab(client, data.clientId)
            setActionBarTitle(client.clientDisplayName())
            binding.collapsingToolbar.title = client.clientDisplayName()
            binding.badges.setBadges(data.badges)
            // The birth date is formatted as month/day/year without zero padding, using US
            // formatting regardless of the device locale.
            client.birthDate?.let { date ->
                birthDay = SimpleDateFormat("M/d/yyyy", Locale.US).format(date)
            }
            binding.clientInfoSubtitle.apply {
                // Blank parts are dropped before joining. With both sex and birth date the two are
                // separated by a bullet; with one, only that part shows; with neither, the text is
                // empty and the row is hidden.
                text = listOf(client.sex, birthDay)
                    .filter { !it.isNullOrBlank() }
                    .joinToString(" • ")
                visibility = if (text.isNotBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding.clientInfoNickname.apply {
                // The text is built from the first name, but whether the row shows depends only on
                // whether a nickname is present.
                text = getString(R.string.client_first_name_format, client.firstName)
                visibility = if (!client.nickname.isNullOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    fun bindActions(data: Client?, allowToEditBilling: Boolean) {
        data?.let { client ->
            binding.fabAddMenu.visibility = if (client.thisType == "ClientContact") {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The overlay is synced with the menu's current state because this runs again on every
            // refresh; afterwards FabVisibilityListener keeps it in step.
            binding.semiTransparentHolder.visibility = if (binding.fabAddMenu.isExpanded) View.VISIBLE else View.GONE
            if (allowToEditBilling) {
                binding.fabAddPayment.visibility = View.VISIBLE
            } else {
                binding.fabAddPayment.visibility = View.GONE
            }
            // Each call installs a new listener, replacing the earlier one.
            binding.fabAddMenu.setOnFloatingActionsMenuUpdateListener(FabVisibilityListener(binding))
            binding.fabAddSession.setOnClickListener {
                binding.fabAddMenu.collapse()
                viewModel.onAddSessionClick()
            }
            binding.fabAddPayment.setOnClickListener {
                binding.fabAddMenu.collapse()
                viewModel.onPaymentClick()
            }
        }
    }

    fun removeContactsTab() {
        // Only acts if the contacts tab is present. The pager returns to the first page because
        // the removed tab may have been the current one.
        if (adapter!!.containsTitle(getString(R.string.tab_client_contact_info))) {
            adapter?.let { pagerAdapter ->
                pagerAdapter.removeFragment(getString(R.string.tab_client_contact_info))
                pagerAdapter.notifyDataSetChanged()
                binding.viewpager.currentItem = 0
                binding.tabs.setupTextAppearance()
            }
        }
    }

    fun setAddDocumentVisible(visibility: Boolean) {
        binding.fabAddDocument.visibility = if (visibility) View.VISIBLE else View.GONE
        // The click listener is set on every call, whether or not the button is visible.
        binding.fabAddDocument.setOnClickListener {
            binding.fabAddMenu.collapse()
            viewModel.addDocumentClick()
        }
    }

    fun bindMessageGroup(isEnabled: Boolean) {
        binding.messageGroup.visibility = if (isEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The click handler is attached even when the group is hidden; the view model decides what
        // a message click does.
        binding.messageGroup.setOnClickListener {
            viewModel.onMessageClick()
        }
    }

    fun bindEmails(emails: List<Pair<String, Email>>) {
        binding.emailGroup.visibility = if (emails.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.emailGroup.setOnClickListener {
            // Each click creates a new dialog manager and passes it a mutable copy of the emails
            // captured at bind time.
            ClientContactDialogManager().showEmailDialog(this, emails.toMutableList())
        }
        // The label shows the type of the first email, or nothing when the list is empty.
        binding.clientDetailsEmail.text = emails.firstOrNull()?.second?.type
    }

    fun bindPhones(phonesInformation: ClientPhonesInformation) {
        binding.callGroup.visibility = if (phonesInformation.phones.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.callGroup.setOnClickListener {
            // hideCallerId is passed through so the phone dialog can apply it when a call is
            // placed.
            ClientContactDialogManager().showPhoneDialog(
                this, phonesInformation.phones.toMutableList(), phonesInformation.hideCallerId
            )
        }

        // Like the email label, this shows the first phone's type, or nothing when there are no
        // phones.
        binding.clientDetailsCall.text = phonesInformation.phones.firstOrNull()?.second?.type
    }

    fun setEditIconEnabled(isEnabled: Boolean) {
        editMenuItem?.icon?.let {
            // Only the tint changes: white when enabled, the disabled colour otherwise. The item
            // stays clickable, and onOptionsItemSelected still passes clicks to the view model.
            DrawableCompat.setTint(it, ContextCompat.getColor(this, if (isEnabled) android.R.color.white else R.color.disabled_icon))
        }
    }

    /**
     * Shows the semi-transparent overlay while the floating menu is expanded and hides it when the
     * menu collapses.
     */
    class FabVisibilityListener(val binding: ClientDetailsActivityBinding) :
        FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
        override fun onMenuCollapsed() {
            binding.semiTransparentHolder.visibility = View.GONE
        }

        override fun onMenuExpanded() {
            binding.semiTransparentHolder.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * These codes tell the two handled results apart in onActivityResult; the client form uses
         * 0 and is not handled.
         */
        const val PAYMENT_SENT_REQUEST_CODE = 505
        const val APPOINTMENT_FORM_REQUEST_CODE = 607
    }
}
